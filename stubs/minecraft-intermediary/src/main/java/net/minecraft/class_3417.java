// Stand-in for Minecraft (intermediary names; not served by any registry here): SoundEvents, the sounds the mod plays
package net.minecraft;

public class class_3417 {
    public static final class_3414 field_14709 = new class_3414("minecraft:entity.player.levelup");
    public static final class_3414 field_14716 = new class_3414("minecraft:block.portal.travel");
    public static final class_3414 field_14797 = new class_3414("minecraft:entity.enderman.hurt");
    // The sound of a removed home; vanilla's id for it is not known here, so it is named after its field
    public static final class_3414 field_14803 = new class_3414("minecraft:field_14803");
    public static final class_3414 field_14879 = new class_3414("minecraft:entity.enderman.teleport");
}

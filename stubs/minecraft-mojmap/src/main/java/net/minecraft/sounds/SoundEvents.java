// Stand-in for Minecraft (Mojang names; not served by any registry here): SoundEvents, the sounds the mod plays
package net.minecraft.sounds;

public class SoundEvents {
    public static final SoundEvent ENDERMAN_TELEPORT = new SoundEvent("minecraft:entity.enderman.teleport");
    public static final SoundEvent PORTAL_TRAVEL = new SoundEvent("minecraft:block.portal.travel");
    public static final SoundEvent ENDERMAN_HURT = new SoundEvent("minecraft:entity.enderman.hurt");
    public static final SoundEvent PLAYER_LEVELUP = new SoundEvent("minecraft:entity.player.levelup");
}

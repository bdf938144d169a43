// Stand-in for Minecraft (intermediary names; not served by any registry here): SoundEvent
package net.minecraft;

public record class_3414(String id) {
}

// Stand-in for Minecraft (Mojang names; not served by any registry here): SoundEvent
package net.minecraft.sounds;

public record SoundEvent(String location) {
}

// Stand-in for Minecraft (Mojang names; not served by any registry here): SoundSource
package net.minecraft.sounds;

public enum SoundSource {
    MASTER
}

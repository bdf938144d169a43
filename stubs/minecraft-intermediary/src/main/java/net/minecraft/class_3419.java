// Stand-in for Minecraft (intermediary names; not served by any registry here): SoundCategory
package net.minecraft;

public enum class_3419 {
    field_15250
}

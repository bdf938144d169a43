// Stand-in for Minecraft (intermediary names; not served by any registry here): PositionFlag; field_12401 takes the yaw as relative
package net.minecraft;

public enum class_2709 {
    field_12401
}

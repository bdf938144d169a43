// Stand-in for Minecraft (Mojang names; not served by any registry here): RelativeMovement; Y_ROT takes the yaw as relative
package net.minecraft.world.entity;

public enum RelativeMovement {
    Y_ROT
}

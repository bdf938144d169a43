// Stand-in for Minecraft (Mojang names; not served by any registry here): BlockPos
package net.minecraft.core;

public record BlockPos(int getX, int getY, int getZ) {
    public BlockPos above(int blocks) {
        return new BlockPos(getX, getY + blocks, getZ);
    }
}

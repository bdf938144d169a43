// Stand-in for Minecraft (Mojang names; not served by any registry here): BlockState
package net.minecraft.world.level.block.state;

public record BlockState(String block) {
    /**
     * Only minecraft:air counts here; vanilla also treats cave and void air as air.
     */
    public boolean isAir() {
        return block.equals("minecraft:air");
    }
}

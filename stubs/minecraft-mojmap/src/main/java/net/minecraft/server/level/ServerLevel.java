// Stand-in for Minecraft (Mojang names; not served by any registry here): ServerLevel, flat: stone below y 64, air from 64 up
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.block.state.BlockState;

public record ServerLevel(MinecraftServer server, String id) {
    public BlockState getBlockState(BlockPos position) {
        return new BlockState(position.getY() < 64 ? "minecraft:stone" : "minecraft:air");
    }

    public void playSound(ServerPlayer except, BlockPos position, SoundEvent sound, SoundSource source, float volume, float pitch) {
        server.print("[Sound] " + sound.location());
    }

    public ResourceKey dimension() {
        return new ResourceKey(id);
    }
}

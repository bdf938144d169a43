// Stand-in for Minecraft (Mojang names; not served by any registry here): CommandSourceStack, who runs a command
// (Steve, or the console when the player is null), in which level and at which permission level
package net.minecraft.commands;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

public record CommandSourceStack(MinecraftServer getServer, ServerLevel getLevel, ServerPlayer getPlayer, int level) {
    public boolean hasPermission(int level) {
        return this.level >= level;
    }

    public void sendFailure(Component message) {
        if (getPlayer != null) getPlayer.sendSystemMessage(message.withStyle(ChatFormatting.RED), false);
        else getServer.print("[Console] " + message.withStyle(ChatFormatting.RED));
    }

    public boolean isSilent() {
        return false;
    }

    public boolean isPlayer() {
        return getPlayer != null;
    }
}

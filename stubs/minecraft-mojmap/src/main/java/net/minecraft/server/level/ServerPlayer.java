// Stand-in for Minecraft (Mojang names; not served by any registry here): ServerPlayer, Steve: where he stands and looks,
// and the chat lines and sounds he gets
package net.minecraft.server.level;

import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.RelativeMovement;

public class ServerPlayer {
    private ServerLevel level;
    private double x, y = 64, z;
    private float yRot, xRot;

    public ServerPlayer(ServerLevel level) {
        this.level = level;
    }

    public String getStringUUID() {
        return UUID.nameUUIDFromBytes("OfflinePlayer:Steve".getBytes(StandardCharsets.UTF_8)).toString();
    }

    public BlockPos blockPosition() {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public ServerLevel level() {
        return level;
    }

    public float getXRot() {
        return xRot;
    }

    public float getYRot() {
        return yRot;
    }

    public boolean teleportTo(ServerLevel level, double x, double y, double z, Set<RelativeMovement> relative, float yRot, float xRot) {
        this.level = level;
        this.x = x;
        this.y = y;
        this.z = z;
        this.yRot = relative.contains(RelativeMovement.Y_ROT) ? this.yRot + yRot : yRot;
        this.xRot = xRot;
        return true;
    }

    /**
     * The overlay flag is ignored and each message prints as chat; in Minecraft, true shows it on
     * the action bar instead.
     */
    public void sendSystemMessage(Component message, boolean overlay) {
        level.server().print("[Chat] " + message);
    }

    public void playNotifySound(SoundEvent sound, SoundSource source, float volume, float pitch) {
        level.server().print("[Sound] " + sound.location());
    }
}

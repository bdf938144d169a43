// Stand-in for Minecraft (intermediary names; not served by any registry here): ServerPlayerEntity, Steve: where he stands and looks,
// and the chat lines and sounds he gets
package net.minecraft;

import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.UUID;

public class class_3222 {
    private class_3218 world;
    private double x, y = 64, z;
    private float yaw, pitch;

    public class_3222(class_3218 world) {
        this.world = world;
    }

    public String method_5845() {
        return UUID.nameUUIDFromBytes("OfflinePlayer:Steve".getBytes(StandardCharsets.UTF_8)).toString();
    }

    public class_2338 method_24515() {
        return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public class_3218 method_37908() {
        return world;
    }

    public float method_36455() {
        return pitch;
    }

    public float method_36454() {
        return yaw;
    }

    public void method_14251(class_3218 world, double x, double y, double z, float yaw, float pitch) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
        this.yaw = yaw;
        this.pitch = pitch;
    }

    public boolean method_48105(class_3218 world, double x, double y, double z, Set<class_2709> flags, float yaw, float pitch, boolean resetCamera) {
        method_14251(world, x, y, z, flags.contains(class_2709.field_12401) ? this.yaw + yaw : yaw, pitch);
        return true;
    }

    /**
     * The overlay flag is ignored and every message prints as chat, unlike the game, where true
     * shows it on the action bar instead.
     */
    public void method_43502(class_2561 message, boolean overlay) {
        world.server().print("[Chat] " + message);
    }

    public void method_17356(class_3414 sound, class_3419 category, float volume, float pitch) {
        world.server().print("[Sound] " + sound.id());
    }
}

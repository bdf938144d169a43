// Stand-in for Minecraft (intermediary names; not served by any registry here): ServerWorld, flat: stone below y 64, air from 64 up
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public record class_3218(MinecraftServer server, String id) {
    public class_2680 method_8320(class_2338 position) {
        return new class_2680(new class_2248(position.y() < 64 ? "block.minecraft.stone" : "block.minecraft.air"));
    }

    public void method_8396(class_3222 except, class_2338 position, class_3414 sound, class_3419 category, float volume, float pitch) {
        server.print("[Sound] " + sound.id());
    }

    public class_2874 method_8597() {
        return new class_2874(id);
    }

    public class_5321 method_27983() {
        return new class_5321(id);
    }
}

// Stand-in for Minecraft (intermediary names; not served by any registry here): ServerCommandSource, who runs a command
// (Steve, or the console when the player is null), in which world and at which permission level
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public record class_2168(MinecraftServer method_9211, class_3218 method_9225, class_3222 method_44023, int level) {
    public boolean method_9259(int level) {
        return this.level >= level;
    }

    public void method_45068(class_2561 message) {
        if (method_44023 != null) method_44023.method_43502(message, false);
        else method_9211.print("[Console] " + message);
    }

    public void method_9213(class_2561 message) {
        method_45068(message.method_27692(class_124.field_1061));
    }

    public boolean method_54882() {
        return false;
    }

    public boolean method_43737() {
        return method_44023 != null;
    }
}

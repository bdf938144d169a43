// Stand-in for Minecraft (intermediary names; not served by any registry here): BlockState
package net.minecraft;

public record class_2680(class_2248 method_26204) {
    public boolean method_26215() {
        return method_26204.key().equals("block.minecraft.air");
    }
}

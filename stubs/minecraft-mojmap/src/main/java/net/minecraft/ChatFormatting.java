// Stand-in for Minecraft (Mojang names; not served by any registry here): ChatFormatting
package net.minecraft;

public enum ChatFormatting {
    RED("§c");

    private final String code;

    ChatFormatting(String code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return code;
    }
}

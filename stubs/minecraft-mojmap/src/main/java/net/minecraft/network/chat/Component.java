// Stand-in for Minecraft (Mojang names; not served by any registry here): Component, a line of chat and its formatting
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public record Component(String getString, ChatFormatting style) {
    public static Component literal(String text) {
        return new Component(text, null);
    }

    public static Component nullToEmpty(String text) {
        return literal(text == null ? "" : text);
    }

    public Component withStyle(ChatFormatting style) {
        return new Component(getString, style);
    }

    @Override
    public String toString() {
        return (style == null ? "" : style.toString()) + getString;
    }
}

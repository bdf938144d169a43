// Stand-in for Minecraft (Mojang names; not served by any registry here): ResourceKey; location is its id
package net.minecraft.resources;

public record ResourceKey(String location) {
}

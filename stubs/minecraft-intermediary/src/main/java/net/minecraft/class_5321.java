// Stand-in for Minecraft (intermediary names; not served by any registry here): RegistryKey; method_29177 is its id
package net.minecraft;

public record class_5321(String method_29177) {
}

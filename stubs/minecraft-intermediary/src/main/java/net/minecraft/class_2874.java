// Stand-in for Minecraft (intermediary names; not served by any registry here): DimensionType; comp_655 is its id
package net.minecraft;

public record class_2874(String comp_655) {
}

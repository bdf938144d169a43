// Stand-in for Minecraft (intermediary names; not served by any registry here): Formatting
package net.minecraft;

public enum class_124 {
    field_1061("§c");

    private final String code;

    class_124(String code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return code;
    }
}

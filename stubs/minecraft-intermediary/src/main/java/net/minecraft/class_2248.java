// Stand-in for Minecraft (intermediary names; not served by any registry here): Block, known by its translation key
package net.minecraft;

public record class_2248(String key) {
    public class_2561 method_9518() {
        return class_2561.method_43470(key);
    }
}

// Stand-in for Minecraft (intermediary names; not served by any registry here): Text, a line of chat and its formatting;
// a block's name is the text of its translation key
package net.minecraft;

public record class_2561(String getString, class_124 formatting) {
    public static class_2561 method_43470(String text) {
        return new class_2561(text, null);
    }

    public static class_2561 method_30163(String text) {
        return method_43470(text == null ? "" : text);
    }

    public class_2561 method_27692(class_124 formatting) {
        return new class_2561(getString, formatting);
    }

    @Override
    public String toString() {
        return (formatting == null ? "" : formatting.toString()) + getString;
    }
}

// Stand-in for Mojang's Brigadier (not served by any registry here): the source of a command and the arguments read so far
package com.mojang.brigadier.context;

import java.util.HashMap;
import java.util.Map;

public class CommandContext<S> {
    private final S source;
    private final Map<String, Object> arguments = new HashMap<>();

    public CommandContext(S source) {
        this.source = source;
    }

    public S getSource() {
        return source;
    }

    public void withArgument(String name, Object value) {
        arguments.put(name, value);
    }

    public <V> V getArgument(String name, Class<V> clazz) {
        return clazz.cast(arguments.get(name));
    }
}

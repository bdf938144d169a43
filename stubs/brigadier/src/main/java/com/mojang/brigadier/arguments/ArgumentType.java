// Stand-in for Mojang's Brigadier (not served by any registry here): reads one typed word as a value
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public interface ArgumentType<T> {
    T parse(String token) throws CommandSyntaxException;
}

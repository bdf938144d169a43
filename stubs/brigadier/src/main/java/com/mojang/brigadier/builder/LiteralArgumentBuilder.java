// Stand-in for Mojang's Brigadier (not served by any registry here): a node matched by its own word
package com.mojang.brigadier.builder;

import com.mojang.brigadier.context.CommandContext;

public class LiteralArgumentBuilder<S> extends ArgumentBuilder<S, LiteralArgumentBuilder<S>> {
    private final String literal;

    protected LiteralArgumentBuilder(String literal) {
        this.literal = literal;
    }

    public static <S> LiteralArgumentBuilder<S> literal(String name) {
        return new LiteralArgumentBuilder<>(name);
    }

    @Override
    protected String getName() {
        return literal;
    }

    @Override
    protected boolean accepts(String token, CommandContext<S> context) {
        return literal.equals(token);
    }
}

// Stand-in for Mojang's Brigadier (not served by any registry here): a node that reads a typed value
package com.mojang.brigadier.builder;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionProvider;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.List;

public class RequiredArgumentBuilder<S, T> extends ArgumentBuilder<S, RequiredArgumentBuilder<S, T>> {
    private final String name;
    private final ArgumentType<T> type;
    private SuggestionProvider<S> suggestionsProvider;

    private RequiredArgumentBuilder(String name, ArgumentType<T> type) {
        this.name = name;
        this.type = type;
    }

    public static <S, T> RequiredArgumentBuilder<S, T> argument(String name, ArgumentType<T> type) {
        return new RequiredArgumentBuilder<>(name, type);
    }

    public RequiredArgumentBuilder<S, T> suggests(SuggestionProvider<S> provider) {
        this.suggestionsProvider = provider;
        return this;
    }

    @Override
    protected String getName() {
        return name;
    }

    @Override
    protected boolean accepts(String token, CommandContext<S> context) throws CommandSyntaxException {
        context.withArgument(name, type.parse(token));
        return true;
    }

    @Override
    protected List<String> suggestions(CommandContext<S> context, String remaining) {
        // With no provider this stub suggests nothing, unlike Brigadier, which then falls back to
        // the argument type's own suggestions.
        if (suggestionsProvider == null) return List.of();
        return suggestionsProvider.getSuggestions(context, new SuggestionsBuilder(remaining)).join().getList();
    }
}

// Stand-in for Mojang's Brigadier (not served by any registry here): a node of the command tree,
// its children, the command it runs and who may see it
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
    private final Map<String, ArgumentBuilder<S, ?>> children = new LinkedHashMap<>();
    private Command<S> command;
    private Predicate<S> requirement = source -> true;

    protected abstract String getName();

    // Reads one word for this node into the context; false when the word is not for it
    protected abstract boolean accepts(String token, CommandContext<S> context) throws CommandSyntaxException;

    protected List<String> suggestions(CommandContext<S> context, String remaining) {
        return List.of();
    }

    @SuppressWarnings("unchecked")
    public T then(ArgumentBuilder<S, ?> argument) {
        children.put(argument.getName(), argument);
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T executes(Command<S> command) {
        this.command = command;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T requires(Predicate<S> requirement) {
        this.requirement = requirement;
        return (T) this;
    }

    public Command<S> getCommand() {
        return command;
    }

    // The child the word is for; a child whose requirement fails does not exist for that source
    public ArgumentBuilder<S, ?> child(String token, CommandContext<S> context) throws CommandSyntaxException {
        for (ArgumentBuilder<S, ?> child : children.values()) {
            if (child.requirement.test(context.getSource()) && child.accepts(token, context)) return child;
        }
        throw new CommandSyntaxException("Unknown or incomplete command");
    }

    public List<String> suggest(CommandContext<S> context, String remaining) {
        List<String> result = new ArrayList<>();
        for (ArgumentBuilder<S, ?> child : children.values()) {
            if (child.requirement.test(context.getSource())) result.addAll(child.suggestions(context, remaining));
        }
        return result;
    }
}

// Stand-in for Mojang's Brigadier (not served by any registry here): holds the command tree,
// runs a typed line for a source and suggests the argument being typed
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommandDispatcher<S> {
    private static final Pattern TOKEN = Pattern.compile("\"([^\"]*)\"|(\\S+)");
    private final LiteralArgumentBuilder<S> root = LiteralArgumentBuilder.literal("");

    public void register(LiteralArgumentBuilder<S> command) {
        root.then(command);
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        CommandContext<S> context = new CommandContext<>(source);
        ArgumentBuilder<S, ?> node = walk(input, context);
        if (node.getCommand() == null) throw new CommandSyntaxException("Unknown or incomplete command");
        return node.getCommand().run(context);
    }

    // Suggestions for the word after the last space, from the argument nodes that may follow the words before it
    public List<String> getCompletionSuggestions(String input, S source) {
        int space = input.lastIndexOf(' ');
        CommandContext<S> context = new CommandContext<>(source);
        try {
            return walk(input.substring(0, Math.max(space, 0)), context).suggest(context, input.substring(space + 1));
        } catch (CommandSyntaxException e) {
            return List.of();
        }
    }

    // A word, or "quoted text", at a time from the root down to the node the line ends on
    private ArgumentBuilder<S, ?> walk(String input, CommandContext<S> context) throws CommandSyntaxException {
        List<String> tokens = new ArrayList<>();
        Matcher matcher = TOKEN.matcher(input);
        while (matcher.find()) tokens.add(matcher.group(1) != null ? matcher.group(1) : matcher.group(2));
        ArgumentBuilder<S, ?> node = root;
        for (String token : tokens) node = node.child(token, context);
        if (node == root) throw new CommandSyntaxException("Unknown or incomplete command");
        return node;
    }
}

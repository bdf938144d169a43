// Stand-in for Minecraft (intermediary names; not served by any registry here): CommandSource, whose method_9264 suggests the candidates that start with the text typed
package net.minecraft;

import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.concurrent.CompletableFuture;
import java.util.stream.Stream;

public interface class_2172 {
    static CompletableFuture<Suggestions> method_9264(Stream<String> candidates, SuggestionsBuilder builder) {
        String typed = builder.getRemaining().toLowerCase();
        // Prefix only; Minecraft also matches after an underscore.
        candidates.filter(candidate -> candidate.toLowerCase().startsWith(typed)).forEach(builder::suggest);
        return builder.buildFuture();
    }
}

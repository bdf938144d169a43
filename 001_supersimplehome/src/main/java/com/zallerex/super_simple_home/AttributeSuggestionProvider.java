/*
 * Feeds Brigadier completion for the Name argument of home.go and home.delete with the home names
 * the calling player has stored. It reads the shared MainClass.LoadedConfig on each request, so
 * the names reflect the latest Set, Delete or Reload.
 */
package com.zallerex.super_simple_home;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.SuggestionProvider;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.concurrent.CompletableFuture;

import net.minecraft.class_2168;
import net.minecraft.class_2172;
import net.minecraft.class_3222;

// Simple Suggestion Provider Thing For The Go And Delete Commands
public class AttributeSuggestionProvider implements SuggestionProvider<class_2168> {
    public CompletableFuture<Suggestions> getSuggestions(final CommandContext<class_2168> Context, final SuggestionsBuilder Builder) {
        class_2168 Source = Context.getSource();
        class_3222 Target = Source.method_44023();
        assert Target != null;
        // Players are keyed by Target.method_5845(), the same key HomePoint.New stores under. A
        // player with no entry gets Suggestions.empty() rather than a lookup on a missing key.
        return MainClass.LoadedConfig.HomePoints.containsKey(Target.method_5845()) ? class_2172.method_9264(MainClass.LoadedConfig.HomePoints.get(Target.method_5845()).keySet().stream(), Builder) : Suggestions.empty();
    }
}

/*
 * Offers tab-completion for the Name argument: it lists the home names the calling player has
 * stored in the shared config, which is keyed by the player's UUID string.
 */
package com.zallerex.super_simple_home;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.SuggestionProvider;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.concurrent.CompletableFuture;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.server.level.ServerPlayer;

// This Is Used For Tab Auto-Complete On The "Name" Parameter
public class AttributeSuggestionProvider implements SuggestionProvider<CommandSourceStack>
{
	@Override
	public CompletableFuture<Suggestions> getSuggestions(CommandContext<CommandSourceStack> Context, SuggestionsBuilder Builder)
	{
		CommandSourceStack Source = Context.getSource();
		ServerPlayer Target = Source.getPlayer();
		
		assert Target != null;
		
		// A player with no entry gets no suggestions. Otherwise every stored home name is offered,
		// and SharedSuggestionProvider.suggest keeps those that match what has been typed.
		return MainClass.LoadedConfig.HomePoints.containsKey(Target.getStringUUID()) ?
			SharedSuggestionProvider.suggest(MainClass.LoadedConfig.HomePoints.get(Target.getStringUUID()).keySet().stream(), Builder)
			:
			Suggestions.empty();
	}
}

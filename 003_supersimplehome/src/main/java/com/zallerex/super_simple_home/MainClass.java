/*
 * Entry point of the mod: at startup it loads the config into the static LoadedConfig, which every
 * command handler reads and writes, and it ends the process if loading fails. It then registers
 * the home commands, each routed to a static handler in HomePoint. It also provides shared helpers
 * for chat feedback, sounds, height adjustment and finding a level by its dimension id.
 */
package com.zallerex.super_simple_home;

import com.google.common.base.Optional;
import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;

import java.util.Objects;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MainClass implements ModInitializer
{
	// Constants
	public static final String ModID = "ExampleMaker.SuperSimpleHome";
	public static final Logger LOGGER = LoggerFactory.getLogger(ModID);
	
	// Declarations
	public static Config LoadedConfig;
	
	@Override
	public void onInitialize()
	{
		LOGGER.info(ModID + " v1.4.0 (For 1.21.1) Loaded.");
		
		Optional<Config> ConfigRaw = Config.Load();
		if (!ConfigRaw.isPresent())
		{
			LOGGER.error("Failed To Load Config File.");
			// Exiting here means no command ever runs without a loaded config.
			System.exit(1);
		}
		LoadedConfig = ConfigRaw.get();
		
		// What follows is the registration of commands
		CommandRegistrationCallback.EVENT.register((Dispatcher, registryAccess, environment) ->
		{
			// Commands that take a name are registered in two forms. Without the argument the
			// handler falls back to the default name; with it, a single word or a quoted string is
			// used.
			Dispatcher.register(
				Commands.literal("home.set")
					.executes(Context ->
					{
						HomePoint.Set(Context, false);
						return Command.SINGLE_SUCCESS;
					})
					.then(Commands.argument("Name", StringArgumentType.string())
						.executes(Context ->
						{
							HomePoint.Set(Context, true);
							return Command.SINGLE_SUCCESS;
						})
					)
			);
			
			Dispatcher.register(
				Commands.literal("home.go")
					.executes(Context ->
					{
						HomePoint.Goto(Context, false);
						return Command.SINGLE_SUCCESS;
					})
					.then(Commands.argument("Name", StringArgumentType.string())
						.suggests(new AttributeSuggestionProvider()) // Auto Complete
						.executes(Context ->
						{
							HomePoint.Goto(Context, true);
							return Command.SINGLE_SUCCESS;
						})
					)
			);
			
			Dispatcher.register(
				Commands.literal("home.delete")
					.executes(Context ->
					{
						HomePoint.Delete(Context, false);
						return Command.SINGLE_SUCCESS;
					})
					.then(Commands.argument("Name", StringArgumentType.string())
						.suggests(new AttributeSuggestionProvider()) // Auto Complete
						.executes(Context ->
						{
							HomePoint.Delete(Context, true);
							return Command.SINGLE_SUCCESS;
						})
					)
			);
			
			Dispatcher.register(
				Commands.literal("home.list")
					.executes(Context ->
					{
						HomePoint.List(Context);
						return Command.SINGLE_SUCCESS;
					})
			);
			
			// Only the form with a name is registered, so the bare command does not parse.
			Dispatcher.register(
				Commands.literal("home.default")
					.requires(source -> source.hasPermission(3)) // Is Op
					.then(Commands.argument("Name", StringArgumentType.string())
						.executes(Context ->
						{
							HomePoint.Default(Context, true);
							return Command.SINGLE_SUCCESS;
						})
					)
			);
			
			// Brigadier rejects amounts outside 0..1024 before the handler runs.
			Dispatcher.register(
				Commands.literal("home.max")
					.requires(source -> source.hasPermission(3)) // Is Op
					.then(Commands.argument("Amount", IntegerArgumentType.integer(0, 1024))
						.executes(Context ->
						{
							HomePoint.Max(Context);
							return Command.SINGLE_SUCCESS;
						})
					)
			);
			
			Dispatcher.register(
				Commands.literal("home.reload-config")
					.requires(source -> source.hasPermission(3)) // Is Op
					.executes(Context ->
					{
						HomePoint.Reload(Context);
						return Command.SINGLE_SUCCESS;
					}
				)
			);
		});
		// What preceded was the registration of commands
	}
	
	// Go up 1 block until location is air
	public static BlockPos AdjustHeight(ServerLevel World, BlockPos Location)
	{
		// E.g. feet at y 64 inside stone, with stone at 65 and air at 66, returns y 66. An air
		// block at 64 returns the position unchanged.
		while (!World.getBlockState(Location).isAir())
		{
			Location = Location.above(1);
		}
		
		return Location;
	}
	
	public static void PlaySound(CommandSourceStack Source, SoundEvent Sound)
	{
		ServerPlayer Player = Source.getPlayer();
		// Non-player sources such as the console have no player, so they get no sound.
		if (Player != null)
		{
			Player.playNotifySound(Sound, SoundSource.MASTER, 1.0f, 1.0f);
		}
	}
	
	/// Essentially: Add Red, Play A Sound, Then Send The Message
	public static void Error(CommandSourceStack Source, String Message)
	{
		PlaySound(Source, SoundEvents.ENDERMAN_HURT);
		SendClientMessage(Source, Component.literal(Message).withStyle(ChatFormatting.RED));
	}
	
	/// Essentially: Add Green, Play A Sound, Then Send The Message
	public static void Success(CommandSourceStack Source, String Message)
	{
		PlaySound(Source, SoundEvents.PLAYER_LEVELUP);
		// The §a prefix makes the text green. Messages that switch to white with §F return to
		// green with §A.
		SendClientMessage(Source, Component.literal(String.format("§a%s", Message)));
	}
	
	/// It Just Sends A Message To The Client WITHOUT Adding A Color Or Sound; MessageFormatted Is Already Formatted Into MCL
	public static void SendClientMessage(CommandSourceStack Source, Component MessageFormatted)
	{
		// Silent sources get neither chat nor log output.
		if (Source.isSilent())
		{
			return;
		}
		
		if (Source.isPlayer())
		{
			// isPlayer has already confirmed a player, so requireNonNull only guards the lookup.
			Objects.requireNonNull(Source.getPlayer()).sendSystemMessage(MessageFormatted, false);
		}
		else
		{
			// getString keeps only the text, so colour added with withStyle does not reach the
			// log.
			LOGGER.info(MessageFormatted.getString());
		}
	}
	
	/// EXAMPLE1: Dimension="minecraft:the_nether"
	public static ServerLevel GetWorld(MinecraftServer Server, String Dimension)
	{
		// Compares each loaded level's namespace:path id and returns the first match, or null when
		// no loaded level has that id.
		for (ServerLevel World : Server.getAllLevels())
		{
			if (Objects.equals(World.dimension().location().toString(), Dimension))
			{
				return World;
			}
		}
		
		return null;
	}
}

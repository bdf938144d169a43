/*
 * Acts as the mod entry point: on initialize it loads the config into the shared LoadedConfig and
 * registers the home.* commands, each passing its CommandContext to a HomePoint handler. It also
 * supplies helpers those handlers share: height adjustment, world lookup by dimension id, and
 * feedback that pairs a sound with a message. The config must be loaded before any command runs,
 * since every handler reads LoadedConfig without a null check.
 */
package com.zallerex.super_simple_home;

import com.google.common.base.Optional;
import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;

import java.util.Objects;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_124;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.server.MinecraftServer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

// Mod Entry And Utility Class Here ->
public class MainClass implements ModInitializer {
	// Mod Details ->
	public static final String ModID = "ZalleRex.SuperSimpleHome";

	// Mod Specific Shared Memory ->
	public static final Logger LOGGER = LoggerFactory.getLogger(ModID);
	/**
	 * home.reload-config replaces this as a whole; all other code reads and mutates this instance
	 * directly.
	 */
	public static Config LoadedConfig;

	// Simple Stuff, Main Func Where We Load Config And Register Boat Load Of Commands
	@Override
	public void onInitialize() {
		LOGGER.info(ModID + " v1.4.0 (For 1.21.4) Loaded.");

		// A failed load ends the process with status 1, so LoadedConfig is always set before the
		// commands are registered.
		Optional<Config> ConfigRaw = Config.Load();
        if (!ConfigRaw.isPresent()) {
            LOGGER.error("Failed To Load Config File.");
            System.exit(1);
        }
		LoadedConfig = ConfigRaw.get();

		CommandRegistrationCallback.EVENT.register((Dispatcher, RegistryAccess, Environment) -> {
			// Each player command has a bare form that passes false, so the handler falls back to
			// DefaultName. It also has a form with a Name argument that passes true, where
			// StringArgumentType.string() accepts one word or a quoted phrase.
			Dispatcher.register(class_2170.method_9247("home.set").executes(Context -> {
				HomePoint.Set(Context, false);
				return Command.SINGLE_SUCCESS;
			}).then(class_2170.method_9244("Name", StringArgumentType.string()).executes(Context -> {
				HomePoint.Set(Context, true);
				return Command.SINGLE_SUCCESS;
			})));
			Dispatcher.register(class_2170.method_9247("home.go").executes(Context -> {
				HomePoint.Goto(Context, false);
				return Command.SINGLE_SUCCESS;
			}).then(class_2170.method_9244("Name", StringArgumentType.string()).suggests(new AttributeSuggestionProvider()).executes(Context -> {
				HomePoint.Goto(Context, true);
				return Command.SINGLE_SUCCESS;
			})));
			Dispatcher.register(class_2170.method_9247("home.delete").executes(Context -> {
				HomePoint.Delete(Context, false);
				return Command.SINGLE_SUCCESS;
			}).then(class_2170.method_9244("Name", StringArgumentType.string()).suggests(new AttributeSuggestionProvider()).executes(Context -> {
				HomePoint.Delete(Context, true);
				return Command.SINGLE_SUCCESS;
			})));
			Dispatcher.register(class_2170.method_9247("home.list").executes(Context -> {
				HomePoint.List(Context);
				return Command.SINGLE_SUCCESS;
			}));
			// "home.?" Commands Over ->
			Dispatcher.register(class_2170.method_9247("home.default").requires(Source -> Source.method_9259(3)).then(
			class_2170.method_9244("Name", StringArgumentType.string()).executes(Context -> {
				HomePoint.Default(Context, true);
				return Command.SINGLE_SUCCESS;
			})));
			Dispatcher.register(class_2170.method_9247("home.max").requires(Source -> Source.method_9259(3)).then(
			class_2170.method_9244("Amount", IntegerArgumentType.integer(0, 1024)).executes(Context -> {
				HomePoint.Max(Context);
				return Command.SINGLE_SUCCESS;
			})));
			Dispatcher.register(class_2170.method_9247("home.reload-config").requires(Source -> Source.method_9259(3)).executes(Context -> {
				HomePoint.Reload(Context);
				return Command.SINGLE_SUCCESS;
			}));
			// "/home" Commands Over ->
		});
	}

	// If The Location Is Inside A Block, Just Go Up Till It's Air :)
	public static class_2338 AdjustHeight(class_3218 World, class_2338 Location) {
		// Steps by method_10086(1) until the block state at the location reports method_26215(). A
		// location that already passes the test is returned unchanged.
		while ( !World.method_8320(Location).method_26215() ) {
			Location = Location.method_10086(1);
		}

		return Location;
	}

	// Plays A Sound To The Player, If The Source Is One
	public static void PlaySound(class_2168 Source, class_3414 Sound) {
		// A sound plays only when the source yields a player; other sources get none.
		class_3222 Player = Source.method_44023();
        if (Player != null) {
			Player.method_17356(Sound, class_3419.field_15250, 1F, 1F);
        }
	}

	// Sends A Red Error Message Along With An Error Sound
	public static void Error(class_2168 Source, String Message) {
		PlaySound(Source, class_3417.field_14797);
		// Error text gets class_124.field_1061 formatting, while Success prefixes the raw §a code,
		// which is why its callers switch back with §A after a §F segment.
		SendClientMessage(Source, class_2561.method_43470(Message).method_27692(class_124.field_1061));
    }
	public static void Success(class_2168 Source, String Message) {
		PlaySound(Source, class_3417.field_14709);
		SendClientMessage(Source, class_2561.method_43470(String.format("§a%s", Message)));
    }
    public static void SendClientMessage(class_2168 Source, class_2561 MessageFormatted) {
        // A source for which method_54882() is true gets nothing, not even a log line. Player
        // sources receive the message through method_43502 with false, and any other source has
        // the plain text logged.
        if (Source.method_54882()) return;
        if (Source.method_43737()) {
            Objects.requireNonNull(Source.method_44023()).method_43502(MessageFormatted, false);
        }
        else {
            LOGGER.info(MessageFormatted.getString());
        }
    }

	// Finds A Loaded World By Its Dimension ID, Or Returns Null If None Matches
	public static class_3218 GetWorld(MinecraftServer Server, String Dimension) {
		// Scans method_3738() in order, comparing the same id string form that Set stores, and
		// returns the first match.
		for ( class_3218 World : Server.method_3738() ) {
            if (Objects.equals(World.method_27983().method_29177().toString(), Dimension)) return World;
        }
		return null;
	}
}

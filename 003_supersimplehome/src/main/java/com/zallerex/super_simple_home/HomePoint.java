/*
 * Implements the home commands as static handlers that read and change the shared
 * MainClass.LoadedConfig. Homes live in a two-level map from the player's UUID string to a map
 * from home name to point. Each handler gets the calling player from the command context and takes
 * the home name from the Name argument, or else from the config's default name. It then reports
 * through MainClass.Error or MainClass.Success. Handlers that change the config call Save right
 * after the change.
 */
package com.zallerex.super_simple_home;

import com.google.common.base.Optional;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.RelativeMovement;

/**
 * Dimension holds the level id in the form that dimension().location().toString() produces, which
 * is the form GetWorld matches against.
 */
public record HomePoint(String Dimension, int X, int Y, int Z, float Pitch, float Yaw)
{
	/**
	 * Creates the player's inner map on first use, then stores the point, so a home with the same
	 * name is overwritten. Callers here pass the UUID string as PlayerName.
	 */
	public static void New(String PlayerName, String HomeName, String Dimension, int X, int Y, int Z, float Pitch, float Yaw)
	{
		if (!MainClass.LoadedConfig.HomePoints.containsKey(PlayerName))
		{
			MainClass.LoadedConfig.HomePoints.put(PlayerName, new HashMap<String, HomePoint>());
		}
		
		MainClass.LoadedConfig.HomePoints.get(PlayerName).put(HomeName, new HomePoint(Dimension, X, Y, Z, Pitch, Yaw));
	}
	
	public static void List(CommandContext<CommandSourceStack> Context)
	{
		CommandSourceStack Source = Context.getSource();
		ServerPlayer Target = Source.getPlayer();
		
		assert Target != null;
		
		// Delete removes a map once it empties, so a key here normally means at least one home.
		if (!MainClass.LoadedConfig.HomePoints.containsKey(Target.getStringUUID()))
		{
			MainClass.Error(Source, "You Don't Have Any Home Points Set!");
			return;
		}
		
		Map<String, HomePoint> Homes = MainClass.LoadedConfig.HomePoints.get(Target.getStringUUID());
		// Sends one chat line per home, e.g. "base": ( 10 64 -5 ) In [ minecraft:overworld ],
		// coloured by § codes.
		for (var Home : Homes.entrySet())
		{
			HomePoint Point = Home.getValue();
			
			MainClass.SendClientMessage(Source,
				Component.nullToEmpty(String.format("\"%s\": §F( §6%d %d %d§F ) §AIn §F[ §9%s§F ]",
					Home.getKey(),
					Point.X(), Point.Y(), Point.Z(),
					Home.getValue().Dimension()
				))
			);
		}
	}
	
	public static void Set(CommandContext<CommandSourceStack> Context, Boolean HasHomeName)
	{
		CommandSourceStack Source = Context.getSource();
		String HomeName = MainClass.LoadedConfig.DefaultName;
		
		if (HasHomeName)
		{
			HomeName = StringArgumentType.getString(Context, "Name");
		}
		
		ServerPlayer Target = Source.getPlayer();
		assert Target != null;
		
		Map<String, HomePoint> HomePoints = MainClass.LoadedConfig.HomePoints.get(Target.getStringUUID());
		// The limit is checked only on a dedicated server, and only once the player has a map. It
		// counts existing homes, so with MaxHomes 3 and three homes set, even re-setting one of
		// those names is refused.
		if (Source.getServer().isDedicatedServer() && HomePoints != null && HomePoints.size() >= MainClass.LoadedConfig.MaxHomes)
		{
			MainClass.Error(Source, String.format("You Have %d Home Points Already Set, Which Is The Maximum Set By The Server Owner.", MainClass.LoadedConfig.MaxHomes));
			return;
		}
		
		BlockPos Location = Target.blockPosition();
		ServerLevel World = Source.getLevel();
		// Lifts the saved height to the first air block at or above the player's feet.
		Location = MainClass.AdjustHeight(World, Location);
		String Dimension = World.dimension().location().toString();
		
		New(Target.getStringUUID(), HomeName, Dimension, Location.getX(), Location.getY(), Location.getZ(), Target.getXRot(), Target.getYRot());
		MainClass.LoadedConfig.Save();
		
		MainClass.Success(Source, String.format(
			"Set Home \"%s\" To §F( §6%d %d %d§F ) §AIn §F[ §9%s§F ]",
			HomeName,
			Location.getX(), Location.getY(), Location.getZ(),
			Dimension
		));
	}
	
	public static void Goto(CommandContext<CommandSourceStack> Context, Boolean HasHomeName)
	{
		CommandSourceStack Source = Context.getSource();
		String HomeName = HasHomeName ? StringArgumentType.getString(Context, "Name") : MainClass.LoadedConfig.DefaultName;
		
		ServerPlayer Target = Source.getPlayer();
		assert Target != null;
		
		if (!MainClass.LoadedConfig.HomePoints.containsKey(Target.getStringUUID()))
		{
			MainClass.Error(Source, "You Don't Have Any Home Points Set!");
			return;
		}
		
		if (!MainClass.LoadedConfig.HomePoints.get(Target.getStringUUID()).containsKey(HomeName))
		{
			MainClass.Error(Source, String.format("Home Point \"%s\" Doesn't Exist.", HomeName));
			return;
		}
		
		HomePoint Point = MainClass.LoadedConfig.HomePoints.get(Target.getStringUUID()).get(HomeName);
		// Captured before the teleport so the sound below can tell a jump within one dimension
		// from a change of dimension.
		String OldDimension = Target.level().dimension().location().toString();
		
		ServerLevel TargetWorld = MainClass.GetWorld(Source.getServer(), Point.Dimension());
		assert(TargetWorld != null);
		
		// Height is checked again against the target world's current blocks, not only the ones
		// present when the home was set.
		BlockPos TargetPosition = MainClass.AdjustHeight(TargetWorld, new BlockPos(Point.X(), Point.Y(), Point.Z()));
		
		Target.teleportTo(
			TargetWorld,
			TargetPosition.getX(), TargetPosition.getY(), TargetPosition.getZ(),
			Set.of(RelativeMovement.Y_ROT), // Yaw Is Treated As Relative
			Point.Yaw(), Point.Pitch()
		);
		
		// Played in the target world at the new position with no excluded player. The enderman
		// sound is used within one dimension, the portal sound across dimensions.
		TargetWorld.playSound(null, Target.blockPosition(),
			Objects.equals(OldDimension, TargetWorld.dimension().location().toString()) ? SoundEvents.ENDERMAN_TELEPORT : SoundEvents.PORTAL_TRAVEL,
			SoundSource.MASTER,
			0.5f, 1.0f
		);
		
		// Notify Client
		MainClass.SendClientMessage(Source, Component.literal(String.format("Teleported To Home \"%s\".", HomeName)));
	}
	
	public static void Delete(CommandContext<CommandSourceStack> Context, Boolean HasHomeName)
	{
		CommandSourceStack Source = Context.getSource();
		String HomeName = MainClass.LoadedConfig.DefaultName;
		
		if (HasHomeName)
		{
			HomeName = StringArgumentType.getString(Context, "Name");
		}
		
		ServerPlayer Target = Source.getPlayer();
		assert Target != null;
		
		if (!MainClass.LoadedConfig.HomePoints.containsKey(Target.getStringUUID()))
		{
			MainClass.Error(Source, "You Don't Have Any Home Points Set!");
			return;
		}
		
		if (!MainClass.LoadedConfig.HomePoints.get(Target.getStringUUID()).containsKey(HomeName))
		{
			MainClass.Error(Source, String.format("Home Point \"%s\" Doesn't Exist.", HomeName));
			return;
		}
		
		// Dropping the emptied inner map keeps the no-homes checks in List, Goto and Delete
		// accurate.
		MainClass.LoadedConfig.HomePoints.get(Target.getStringUUID()).remove(HomeName);
		if (MainClass.LoadedConfig.HomePoints.get(Target.getStringUUID()).isEmpty())
		{
			MainClass.LoadedConfig.HomePoints.remove(Target.getStringUUID());
		}
		
		MainClass.LoadedConfig.Save();
		
		MainClass.Success(Source, String.format("Removed Home \"%s\"", HomeName));
	}
	
	public static void Default(CommandContext<CommandSourceStack> Context, Boolean HasHomeName)
	{
		CommandSourceStack Source = Context.getSource();
		String HomeName = MainClass.LoadedConfig.DefaultName;
		
		if (HasHomeName)
		{
			HomeName = StringArgumentType.getString(Context, "Name");
		}
		
		ServerPlayer Target = Source.getPlayer();
		assert Target != null;
		
		// This name applies to the whole server: it changes the fallback that every player's set,
		// go and delete use when no name is given. No stored home is renamed.
		MainClass.LoadedConfig.DefaultName = HomeName;
		MainClass.LoadedConfig.Save();
		
		MainClass.Success(Source, String.format("Set Default Home Name To: \"§F%s§A\".", HomeName));
	}
	
	public static void Reload(CommandContext<CommandSourceStack> Context)
	{
		long Now = System.currentTimeMillis();
		
		CommandSourceStack Source = Context.getSource();
		
		// On failure the previous config stays loaded.
		Optional<Config> ConfigRaw = Config.Load();
		if (!ConfigRaw.isPresent())
		{
			MainClass.Error(Source, "Failed To Reload Config.");
			return;
		}
		MainClass.LoadedConfig = ConfigRaw.get();
		
		Now = (System.currentTimeMillis() - Now);
		
		MainClass.Success(Source, String.format("Reloaded Config! (Took %dms)", Now));
	}
	
	public static void Max(CommandContext<CommandSourceStack> Context)
	{
		// The registration limits the value to 0..1024. Existing homes above the new limit are
		// kept.
		MainClass.LoadedConfig.MaxHomes = IntegerArgumentType.getInteger(Context, "Amount");
		MainClass.LoadedConfig.Save();
		
		MainClass.Success(Context.getSource(), String.format("Set Max Homes To: §F%d§A.", MainClass.LoadedConfig.MaxHomes));
	}
}

/*
 * Registers a /home command that teleports the calling player to one of their saved home points,
 * named either by the configured default or by an argument with suggestions. Both branches of the
 * command tree call Home. Home looks the name up in the shared config map, which is keyed by the
 * player's identifier string, and resolves the stored dimension to a server world. It then adjusts
 * the height, teleports the player, plays a sound and reports the final coordinates.
 */
package com.zallerex.super_simple_home;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;

import java.util.Objects;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public final class HomeCommand {

    /**
     * Both executions hang off one literal: bare /home passes false so the default name is used,
     * while /home <Name> passes true so the string argument is read.
     */
    public static void register (CommandDispatcher <class_2168> Dispatcher) {
        Dispatcher.register (
                class_2170.method_9247 ("home")
                .executes (Context -> {
                    Home (Context, false);
                    return Command.SINGLE_SUCCESS;
                })
                .then (class_2170.method_9244 ("Name", StringArgumentType.string ())
                    .suggests (new AttributeSuggestionProvider ())
                    .executes (Context -> {
                        Home (Context, true);
                        return Command.SINGLE_SUCCESS;
                    })));
    }

    public static void Home (CommandContext <class_2168> Context, Boolean HasHomeName) {
        class_2168 Source = Context.getSource ();
        String HomeName = MainClass.LoadedConfig.DefaultName;
        // The Name argument exists only on the second branch, so reading it when HasHomeName is
        // false would fail.
        if (HasHomeName) { HomeName = StringArgumentType.getString (Context, "Name"); }

        class_3222 Target = Source.method_44023 ();
        assert (Target != null);
        // The checks run in two steps: first whether the player has any entry in the outer map,
        // then whether this name exists inside it. Each failure sends an error and returns before
        // any world lookup or teleport.
        if (! MainClass.LoadedConfig.HomePoints.containsKey (Target.method_5845 ())) {
            MainClass.Error (Source, "You Don't Have Any Home Points Set!");
            return;
        }

        if (! MainClass.LoadedConfig.HomePoints.get (Target.method_5845 ()).containsKey (HomeName)) {
            MainClass.Error (Source, String.format ("Home Point \"%s\" Doesn't Exist.", HomeName));
            return;
        }

        HomePoint Point = MainClass.LoadedConfig.HomePoints.get (Target.method_5845 ()).get (HomeName);

        // This is captured before teleporting because afterwards the player's world is already the
        // target one, and the sound comparison below would always match.
        String OldDimension = Target.method_37908 ().method_27983 ().method_29177 ().toString ();
        class_3218 TargetWorld = MainClass.GetWorld (Source.method_9211 (), Point.Dimension ());
        assert (TargetWorld != null);

        // The stored Y is passed through AdjustHeight, so the teleport and the reported
        // coordinates can differ from what was saved.
        class_2338 TargetPosition = MainClass.AdjustHeight (TargetWorld, new class_2338 (Point.X (), Point.Y (), Point.Z ()));

        Target.method_14251 (TargetWorld, TargetPosition.method_10263 (), TargetPosition.method_10264 (), TargetPosition.method_10260 (), Point.Yaw (), Point.Pitch ());
        // The sound is chosen by comparing dimension id strings: one sound when the player stays
        // in the same dimension, another when the home is in a different one. It plays at the
        // player's position after the teleport.
        TargetWorld.method_8396 (null, Target.method_24515 (), (Objects.equals (OldDimension, TargetWorld.method_27983 ().method_29177 ().toString ())) ? class_3417.field_14879 : class_3417.field_14716, class_3419.field_15250, 1.0F, 1.0F);

        Source.method_45068 (class_2561.method_43470 (String.format ("§ATeleported To Home \"%s\" §F( §6%d %d %d§F ) §AIn §F[ §9%s§F ]", HomeName, TargetPosition.method_10263 (), TargetPosition.method_10264 (), TargetPosition.method_10260 (), TargetWorld.method_27983 ().method_29177 ().toString ())));
    }


}

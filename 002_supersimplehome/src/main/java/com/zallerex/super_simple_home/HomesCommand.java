/*
 * Registers an argument-less /homes command that lists every home point saved for the calling
 * player, one chat line per entry, with name, block coordinates and dimension. It reads the same
 * config map as the other home commands, keyed by the player's identifier string. It sends an
 * error instead when the player has no entry.
 */
package com.zallerex.super_simple_home;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;

import java.util.Map;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public final class HomesCommand {

    public static void register (CommandDispatcher <class_2168> Dispatcher) {
        Dispatcher.register (class_2170.method_9247 ("homes")
            .executes (Context -> {
                ListHomes (Context);
                return Command.SINGLE_SUCCESS;
            }));
    }

    public static void ListHomes (CommandContext <class_2168> Context) {
        class_2168 Source = Context.getSource ();

        class_3222 Target = Source.method_44023 ();
        assert (Target != null);

        // A player whose entry exists but holds no homes gets no lines at all rather than this
        // error.
        if (! MainClass.LoadedConfig.HomePoints.containsKey (Target.method_5845 ())) {
            MainClass.Error (Source, "You Don't Have Any Home Points Set!");
            return;
        }

        Map <String, HomePoint> Homes = MainClass.LoadedConfig.HomePoints.get (Target.method_5845 ());
        for (Map.Entry <String, HomePoint> Home : Homes.entrySet ()) {
            HomePoint Point = Home.getValue ();
            // Only the "minecraft:" namespace is stripped for display, so "minecraft:the_nether"
            // shows as "the_nether" while ids in other namespaces stay whole.
            Source.method_45068 (class_2561.method_43470 (String.format ("§A\"%s\": §F( §6%d %d %d§F ) §AIn §F[ §9%s§F ]", Home.getKey (), Point.X (), Point.Y (), Point.Z (), Home.getValue ().Dimension ().replace ("minecraft:", ""))));
        }
    }

}

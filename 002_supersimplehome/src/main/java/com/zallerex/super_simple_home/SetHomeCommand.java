/*
 * Registers /sethome, with an optional Name argument, which saves the calling player's current
 * position, facing and dimension as a home point and writes the config to disk. Both branches call
 * SetHome. When no name is given the configured default name is used, so repeated bare calls all
 * use that same name. The player's block position goes through AdjustHeight into HomePoint.New,
 * then LoadedConfig.Save persists the result before a sound and a confirmation message.
 */
package com.zallerex.super_simple_home;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public final class SetHomeCommand {

    public static void register (CommandDispatcher <class_2168> Dispatcher) {
        Dispatcher.register (
                class_2170.method_9247 ("sethome")
                .executes (Context -> {
                    SetHome (Context, false);
                    return Command.SINGLE_SUCCESS;
                })
                .then (class_2170.method_9244 ("Name", StringArgumentType.string ())
                    .executes (Context -> {
                        SetHome (Context, true);
                        return Command.SINGLE_SUCCESS;
                    })));
    }

    public static void SetHome (CommandContext <class_2168> Context, Boolean HasHomeName) {
        class_2168 Source = Context.getSource ();
        String HomeName = MainClass.LoadedConfig.DefaultName;
        if (HasHomeName) { HomeName = StringArgumentType.getString (Context, "Name"); }

        class_3222 Target = Source.method_44023 ();
        assert (Target != null);
        class_2338 Location = Target.method_24515 ();

        // The command source's world supplies both the dimension id that is stored and the world
        // used to adjust the height.
        class_3218 World = Source.method_9225 ();
        Location = MainClass.AdjustHeight (World, Location);

        String Dimension = World.method_27983 ().method_29177 ().toString ();
        HomePoint.New (Target.method_5845 (), HomeName, Dimension, Location.method_10263 (), Location.method_10264 (), Location.method_10260 (), Target.method_36455 (), Target.method_36454 ());

        // Saving right after HomePoint.New writes the new point to disk at once. The other home
        // commands only read the in-memory map.
        MainClass.LoadedConfig.Save ();

        Source.method_9225 ().method_8396 (null, Target.method_24515 (), class_3417.field_14709, class_3419.field_15250, 1.0F, 1.0F);
        // The message shows the height-adjusted Location, which holds the same values just stored,
        // and the full namespaced dimension id, unlike the /homes listing, which strips
        // "minecraft:".
        Source.method_45068 (class_2561.method_43470 (String.format ("§ASet Home \"%s\" To §F( §6%d %d %d§F ) §AIn §F[ §9%s§F ]", HomeName, Location.method_10263 (), Location.method_10264 (), Location.method_10260 (), Dimension)));
    }


}

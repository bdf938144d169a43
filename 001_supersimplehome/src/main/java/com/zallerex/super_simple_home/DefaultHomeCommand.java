/*
 * Registers /defaulthome, which changes the home name the other home commands use when they run
 * without a Name argument, and saves it at once.
 */
package com.zallerex.super_simple_home;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public final class DefaultHomeCommand {
    public static void register(final CommandDispatcher<class_2168> Dispatcher )
    {
        // Only the form with a Name argument is registered, and only sources that pass
        // method_9259(2) can run it, so here DefaultHome is always called with HasHomeName true.
        Dispatcher.register(class_2170.method_9247("defaulthome").requires( Source -> Source.method_9259( 2 ) )
                .then(class_2170.method_9244( "Name", StringArgumentType.string() )
                        .executes((Context) -> DefaultHome(Context, true) ) ));
    }

    public static int DefaultHome(final CommandContext<class_2168> Context, final Boolean HasHomeName )
    {
        class_2168 Source = Context.getSource();

        String HomeName = MainClass.LoadedConfig.DefaultName;

        if ( HasHomeName ) HomeName = StringArgumentType.getString( Context, "Name" );

        class_3222 Target = Source.method_44023();
        assert Target != null;

        // DefaultName is a single config field, not one per player, so the change applies to every
        // player's argument-less /home, /sethome and /deletehome; the Save result is ignored.
        MainClass.LoadedConfig.DefaultName  = HomeName;
        MainClass.LoadedConfig.Save();

        // Play Sound For All Nearby Clients
        Source.method_9225().method_8396( null, Target.method_24515(), class_3417.field_14709, class_3419.field_15250, 1f, 1f );
        Source.method_45068( class_2561.method_43470( String.format("§ASet Default Home Name To: \"§F%s§A\".", HomeName ) ) );

        return Command.SINGLE_SUCCESS;
    }
}

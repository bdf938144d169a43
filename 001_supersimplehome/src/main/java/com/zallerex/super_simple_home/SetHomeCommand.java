/*
 * Registers /sethome, which stores the calling player's block position, dimension and rotation as
 * a named home and falls back to the shared default name. The position passes through
 * MainClass.AdjustHeight, the entry is written through HomePoint.Set and saved at once, and the
 * reply echoes the stored values.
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

    public static void register(final CommandDispatcher<class_2168> Dispatcher ) {
        Dispatcher.register( class_2170.method_9247("sethome") // Set Default Home
                .executes((Context) -> { SetHome( Context, false ); return Command.SINGLE_SUCCESS; })
                    .then( class_2170.method_9244( "Name", StringArgumentType.string() )
                        .executes((Context) -> { SetHome(Context, true); return Command.SINGLE_SUCCESS; } )
                    )
        );
    }

    public static void SetHome( final CommandContext<class_2168> Context, final Boolean HasHomeName )
    {
        class_2168 Source = Context.getSource();

        String HomeName = MainClass.LoadedConfig.DefaultName;

        if ( HasHomeName ) HomeName = StringArgumentType.getString( Context, "Name" );

        class_3222 Target = Source.method_44023();
        assert Target != null;

        class_2338 Location = Target.method_24515();

        class_3218 World = Source.method_9225();
        // The position is adjusted here and again at teleport time in HomeCommand, so a point
        // saved while standing in a non-air block is stored one block higher.
        Location = MainClass.AdjustHeight( World, Location );
        // Stored as the full id string, such as "minecraft:overworld", which GetWorld later
        // matches exactly.
        String Dimension = World.method_8597().comp_655().toString();

        // Passes method_36455 and then method_36454 to match HomePoint's Pitch, Yaw order; an
        // existing home with the same name is overwritten.
        HomePoint.Set( Target.method_5845(), HomeName, Dimension, Location, Target.method_36455(), Target.method_36454() );
        MainClass.LoadedConfig.Save();

        // Play Sound For All Nearby Clients
        Source.method_9225().method_8396( null, Target.method_24515(), class_3417.field_14709, class_3419.field_15250, 1f, 1f );
        // The sound above uses the unadjusted Target.method_24515(), while this message shows the
        // adjusted Location, so the two can differ by one in Y.
        Source.method_45068(
                class_2561.method_43470(
                        String.format(
                                "§ASet Home \"%s\" To §F( §6%d %d %d§F ) §AIn §F[ §9%s§F ]",
                                HomeName, Location.method_10263(), Location.method_10264(), Location.method_10260(), Dimension.replace( "minecraft:", "" )
                        )
                )
        );
    }
}

/*
 * Registers /deletehome with and without a Name argument and removes one stored home of the
 * calling player, then saves the config. Both lookups must succeed before anything is removed, and
 * each one reports its own error through MainClass.Error.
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

public final class DeleteHomeCommand {

    public static void register(final CommandDispatcher<class_2168> Dispatcher ) {
        Dispatcher.register( class_2170.method_9247("deletehome")
                .executes((Context) -> { DeleteHome( Context, false ); return Command.SINGLE_SUCCESS; })
                .then( class_2170.method_9244( "Name", StringArgumentType.string() )
                        .suggests(new AttributeSuggestionProvider())
                        .executes((Context) -> { DeleteHome(Context, true); return Command.SINGLE_SUCCESS; } )
                                )
        );
    }

    public static void DeleteHome( final CommandContext<class_2168> Context, final Boolean HasHomeName ) {
        class_2168 Source = Context.getSource();

        // Without an argument the shared default name is used, for example "Default" in a fresh
        // config.
        String HomeName = MainClass.LoadedConfig.DefaultName;

        if ( HasHomeName ) HomeName = StringArgumentType.getString( Context, "Name" );

        class_3222 Target = Source.method_44023();
        assert Target != null;

        // Both lookups are keyed by Target.method_5845(), the same key HomePoint.Set writes under.
        if ( !MainClass.LoadedConfig.HomePoints.containsKey( Target.method_5845() ) ) { MainClass.Error( Source, "You Don't Have Any Home Points Set!" ); return; }
        if ( !MainClass.LoadedConfig.HomePoints.get( Target.method_5845() ).containsKey( HomeName ) ) { MainClass.Error( Source, String.format( "Home Point \"%s\" Doesn't Exist.", HomeName ) ); return; }

        MainClass.LoadedConfig.HomePoints.get( Target.method_5845() ).remove( HomeName );
        // Dropping a player's map once it is empty keeps the rule that an outer entry means at
        // least one home, so /homes and /home report no homes instead of an empty list.
        if ( MainClass.LoadedConfig.HomePoints.get( Target.method_5845() ).isEmpty() ) {
            MainClass.LoadedConfig.HomePoints.remove( Target.method_5845() );
        }

        // The config is saved before the reply, so the file already reflects the removal; the Save
        // result is not checked.
        MainClass.LoadedConfig.Save();

        Source.method_45068( class_2561.method_43470( String.format( "§ARemoved Home \"%s\"", HomeName ) ) );
        Source.method_9225().method_8396( null, Target.method_24515(), class_3417.field_14803, class_3419.field_15250, 1f, 1f );
    }
}

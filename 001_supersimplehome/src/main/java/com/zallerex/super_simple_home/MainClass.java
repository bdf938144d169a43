/*
 * Fabric entry point: loads the config into the static LoadedConfig that every command reads and
 * writes, and registers the five home commands on each command registration event. It also holds
 * the helpers the commands share for adjusting positions, replying with errors and looking up
 * dimensions.
 */
package com.zallerex.super_simple_home;

import java.util.Objects;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_2168;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.server.MinecraftServer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MainClass implements ModInitializer {
    public static final Logger LOGGER = LoggerFactory.getLogger( "Acme.SuperSimpleHome" );
    /**
     * Stays null until onInitialize runs, and Config.Load also returns null when its first Save
     * fails.
     */
    public static Config LoadedConfig = null;

    @Override
    public void onInitialize() {
        LOGGER.info("Acme.SuperSimpleHome v1.2.5Loaded.");
        LoadedConfig = Config.Load();

        CommandRegistrationCallback.EVENT.register((Dispatcher, RegistryAccess, Environment) -> {
            SetHomeCommand.register(Dispatcher);
            HomeCommand.register(Dispatcher);
            DeleteHomeCommand.register( Dispatcher );
            HomesCommand.register( Dispatcher );
            DefaultHomeCommand.register( Dispatcher );
        });
    }

    /**
     * Checks the translation key text of the block at Location. Anything whose key does not
     * contain "block.minecraft.air" moves the point up one block, so (10, 64, 5) becomes (10, 65,
     * 5). Only one step is taken.
     */
    public static class_2338 AdjustHeight( final class_3218 World, final class_2338 Location )
    {
        if ( !World.method_8320( Location ).method_26204().method_9518().toString().contains( "block.minecraft.air" ) ) {
            return Location.method_10086( 1 );
        }
        else return Location;
    }

    public static void Error(final class_2168 Source, final String Message  )
    {
        Source.method_9213( class_2561.method_30163( Message ) );
        class_3222 Target = Source.method_44023();
        assert Target != null;
        Source.method_9225().method_8396( null, Target.method_24515(), class_3417.field_14797, class_3419.field_15250, 1f, 1f );
    }

    /**
     * Searches Server.method_3738() one world at a time, comparing each world's dimension id
     * string exactly with the stored one, and returns null when none matches.
     */
    public static class_3218 GetWorld( final MinecraftServer Server, final String Dimension )
    {
        for (class_3218 World: Server.method_3738()) {
            if ( Objects.equals( World.method_8597().comp_655().toString(), Dimension ) )
            { return World; }
        }
        return null;
    }
}

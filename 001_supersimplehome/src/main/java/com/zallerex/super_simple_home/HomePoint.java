/*
 * Holds one saved home and inserts it into the shared config. Set creates a player's inner map on
 * their first home and replaces any home with the same name. It does not save, so callers must
 * call Config.Save afterwards.
 */
package com.zallerex.super_simple_home;

import java.util.HashMap;

import net.minecraft.class_2338;

public record HomePoint(String Dimension, class_2338 Position, float Pitch, float Yaw )
{
    public static void Set ( final String PlayerName, final String HomeName, final String Dimension, final class_2338 Location, final float Pitch, final float Yaw )
    {
        if ( !MainClass.LoadedConfig.HomePoints.containsKey( PlayerName ) ) {
            MainClass.LoadedConfig.HomePoints.put( PlayerName, new HashMap<>() );
        }
        MainClass.LoadedConfig.HomePoints.get( PlayerName ).put( HomeName, new HomePoint( Dimension, Location, Pitch, Yaw ) );
    }
}

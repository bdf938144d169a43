/*
 * Keeps the home data and the shared default home name, and moves them to and from a JSON file
 * under ./config with Gson. Load makes sure the folder and file exist, writing a fresh empty
 * config when the file is missing, then parses the whole file into a new instance. Every command
 * writes its changes back through Save right after changing the maps.
 */
package com.zallerex.super_simple_home;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import oshi.util.FileUtil;

public class Config
{
    public String DefaultName = "Default";
    /**
     * The outer key is the string each command gets from Target.method_5845(), and the inner key
     * is the home name.
     */
    public Map<String, Map<String, HomePoint>> HomePoints;
    public static File ConfigFile = new File( "./config/Acme.SuperSimpleHome.json" );
    public static File ConfigFolder = new File(ConfigFile.getParent() );
    public static Gson Json = new Gson();

    public Config()
    {
        HomePoints = new HashMap<>();
    }

    public static Config Load() {
        if ( !ConfigFolder.exists() ) {
            if (!ConfigFolder.mkdirs()) {
                MainClass.LOGGER.error( "Couldn't Make Config Folder!" );
                System.exit(1);
            }
        }

        Config Result = new Config();

        if ( !ConfigFile.exists() ) {
            if ( !Result.Save() ) { return null; }
        }

        String RawJson = String.join( "\n", FileUtil.readFile( ConfigFile.getPath() ) );
        Result = Json.fromJson( RawJson, Config.class );

        return Result;
    }

    public Boolean Save()
    {
        String RawJson = Json.toJson( this );

        try {
            FileWriter Writer = new FileWriter( ConfigFile.getPath() );
            ConfigFile.createNewFile();
            Writer.write( RawJson );
            Writer.close();
        } catch ( IOException Ex ) { return false; }
        return true;
    }
}

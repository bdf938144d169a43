/*
 * Holds the mod's saved state and moves it to and from one JSON file with Gson: a default home
 * name, every player's named home points and the per-player home cap. Load makes sure the folder
 * and file exist, writing a default instance first when the file is missing, and then parses the
 * file into a new instance. Save serializes the instance fields back over the file. Gson skips
 * static fields, so the path and parser fields are not written.
 */
package com.zallerex.super_simple_home;

import com.google.common.base.Optional;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import oshi.util.FileUtil;

// As The Name Suggests, The Config Ig
public class Config {
    /**
     * The path is relative, so it resolves against the process's working directory.
     */
    public static File ConfigFile = new File("./config/ZalleRex.SuperSimpleHome.json");

    public static File ConfigFolder = new File(ConfigFile.getParent());

    public static Gson Json = new Gson();

    public String DefaultName = "Default";

    /**
     * The outer key is the player key passed to HomePoint.New and the inner key is the home name.
     * A player with homes Default and Base has one outer entry holding two inner entries.
     */
    public Map<String, Map<String, HomePoint>> HomePoints = new HashMap<>();

    /**
     * HomePoint.Set checks this against the size of a player's inner map. The home.max command can
     * change it within 0 to 1024.
     */
    public int MaxHomes = 8;

    // "Load()" Simply Loads The Config File, Or Creates It
    public static Optional<Config> Load() {
        if ( !ConfigFolder.exists() ) {
            if ( !ConfigFolder.mkdirs() ) {
                MainClass.LOGGER.error("Couldn't Make Config Folder!");
                return Optional.absent();
            }
        }
        Config Result = new Config();
        // A fresh Config is saved when no file exists, so the read below always has a file. If
        // that write fails, Load returns absent.
        if ( !ConfigFile.exists() ) {
            if ( !Result.Save() ) {
                return Optional.absent();
            }
        }
        String RawJson = String.join("\n", FileUtil.readFile(ConfigFile.getPath()));
        // Gson builds the instance through the implicit no-argument constructor, so fields missing
        // from the JSON keep the defaults declared above.
        Result = Json.fromJson(RawJson, Config.class);
        // fromNullable turns a null parse result into absent, which both callers treat as a failed
        // load.
        return Optional.fromNullable(Result);
    }

    // "Save()" Simply Saves AKA Writes The Config File, Again, If Needed
    public boolean Save() {
        String RawJson = Json.toJson(this);
        try {
            FileWriter Writer = new FileWriter(ConfigFile.getPath());
            ConfigFile.createNewFile();
            Writer.write(RawJson);
            Writer.close();
            return true;
        }
        catch ( IOException Ex ) {
            // A write failure shows up only as the false return; nothing is logged here.
            return false;
        }
    }
}

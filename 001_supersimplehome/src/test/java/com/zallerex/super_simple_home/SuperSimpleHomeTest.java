/*
 * Checks the home commands end to end on a MinecraftServer. Each test builds a fresh server
 * through Boot, types lines as the server's steve through Type, and checks the returned chat and
 * sound lines and the JSON config on disk. FreshConfig deletes the config before every test, so
 * each Boot starts without a file unless the test writes one first. SavedHomes parses the file
 * with the mod's own Gson instance, so assertions see what was persisted rather than what is held
 * in memory. Boot must run before Type or SavedHomes, because both use the Server field it sets.
 */
package com.zallerex.super_simple_home;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.class_2338;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// Boots 001 On The Stand-In Server As Its Start Command Does, And Types The Commands As Steve
class SuperSimpleHomeTest {
    /**
     * The path is relative to the working directory. DeleteConfig removes this file and then its
     * parent folder, and the folder delete only succeeds when the folder is empty.
     */
    static final File ConfigFile = new File("./config/Acme.SuperSimpleHome.json");
    /**
     * Success lines such as /sethome and /defaulthome are expected to include LevelUp, and every
     * error is expected to include Hurt.
     */
    static final String LevelUp = "[Sound] minecraft:entity.player.levelup", Hurt = "[Sound] minecraft:entity.enderman.hurt";
    MinecraftServer Server;

    @BeforeEach
    void FreshConfig() {
        DeleteConfig();
    }

    @AfterAll
    static void DeleteConfig() {
        // File.delete returns false rather than throwing when nothing is there, so this is
        // harmless before the first Boot.
        ConfigFile.delete();
        ConfigFile.getParentFile().delete();
    }

    String Boot(int Level) throws Exception {
        ByteArrayOutputStream Log = new ByteArrayOutputStream();
        PrintStream Err = System.err;
        // Redirects System.err into a buffer while the server is built, so the start-up log line
        // can be asserted. Autoflush makes each println reach Log at once.
        System.setErr(new PrintStream(Log, true));
        try {
            Server = new MinecraftServer(Level);
        } finally {
            // Restored in finally, so a failing constructor does not leave System.err redirected
            // for later tests.
            System.setErr(Err);
        }
        return Log.toString();
    }

    List<String> Type(String... Lines) {
        List<String> Output = new ArrayList<>();
        // Output of every line is concatenated in order, so one call can do set-up moves such as
        // /tp and still be asserted on.
        for (String Line : Lines) Output.addAll(Server.run(Line));
        return Output;
    }

    Map<String, HomePoint> SavedHomes() throws Exception {
        // The outer map is keyed by steve.method_5845(). It gives null once steve has no homes
        // left, which the delete test checks.
        return Config.Json.fromJson(Files.readString(ConfigFile.toPath()), Config.class).HomePoints.get(Server.steve.method_5845());
    }

    @Test
    void StartCreatesTheConfigOrLoadsIt() throws Exception {
        assertTrue(Boot(4).contains("Acme.SuperSimpleHome v1.2.5Loaded."));
        assertEquals("{\"DefaultName\":\"Default\",\"HomePoints\":{}}", Files.readString(ConfigFile.toPath()));

        // A hand-written DefaultName proves that the next Boot reads the existing file instead of
        // overwriting it.
        Files.writeString(ConfigFile.toPath(), "{\"DefaultName\":\"Castle\",\"HomePoints\":{}}");
        Boot(4);
        assertEquals(List.of(LevelUp, "[Chat] §ASet Home \"Castle\" To §F( §60 64 0§F ) §AIn §F[ §9overworld§F ]"), Type("/sethome"));

        // Pretty-printed JSON with newlines checks that whitespace in the file still parses.
        Files.writeString(ConfigFile.toPath(), "{\n  \"DefaultName\": \"Hall\",\n  \"HomePoints\": {}\n}\n");
        Boot(4);
        assertEquals("Hall", MainClass.LoadedConfig.DefaultName);
    }

    @Test
    void SetHomeSavesWhereSteveStands() throws Exception {
        Boot(4);
        Type("/tp 5 64 -3");
        assertEquals(List.of(LevelUp, "[Chat] §ASet Home \"Base\" To §F( §65 64 -3§F ) §AIn §F[ §9overworld§F ]"), Type("/sethome Base"));
        // The dimension is expected to be stored with its minecraft: prefix, although chat shows
        // it without one. Both float fields are expected to be 0f.
        assertEquals(Map.of("Base", new HomePoint("minecraft:overworld", new class_2338(5, 64, -3), 0f, 0f)), SavedHomes());
    }

    @Test
    void HomeTeleportsWithTheSoundOfItsDimension() throws Exception {
        Boot(4);
        Type("/tp 5 64 -3", "/sethome Base", "/tp 0 64 0 minecraft:the_nether");
        String Teleported = "[Chat] §ATeleported To Home \"Base\" §F( §65 64 -3§F ) §AIn §F[ §9overworld§F ]";
        // Coming from the nether, the expected sound is portal travel.
        assertEquals(List.of("[Sound] minecraft:block.portal.travel", Teleported), Type("/home Base"));
        assertEquals(new class_2338(5, 64, -3), Server.steve.method_24515());
        assertEquals("minecraft:overworld", Server.steve.method_37908().id());
        Type("/tp 0 64 0");
        // Within the same dimension, the expected sound changes to enderman teleport.
        assertEquals(List.of("[Sound] minecraft:entity.enderman.teleport", Teleported), Type("/home Base"));
    }

    @Test
    void HeightGoesUpOneBlockOnlyWhenInsideOne() throws Exception {
        Boot(4);
        Type("/tp 0 60 0", "/sethome Low");
        // Worked case: steve at y 60 saves y 61, and /home Low then puts him at y 62.
        assertEquals(61, SavedHomes().get("Low").Position().method_10264());
        Type("/home Low");
        assertEquals(62, Server.steve.method_24515().method_10264());
    }

    @Test
    void HomesListsEachHome() throws Exception {
        Boot(4);
        Type("/tp 5 64 -3", "/sethome Base", "/tp 1 70 2 minecraft:the_end", "/sethome End");
        // Compared as sets, so the assertion does not depend on the order in which homes are
        // listed.
        assertEquals(Set.of("[Chat] §A\"Base\": §F( §65 64 -3§F ) §AIn §F[ §9overworld§F ]", "[Chat] §A\"End\": §F( §61 70 2§F ) §AIn §F[ §9the_end§F ]"),
                Set.copyOf(Type("/homes")));
    }

    @Test
    void DeleteHomeRemovesItAndTheEntryWithTheLast() throws Exception {
        Boot(4);
        Type("/sethome Base", "/sethome Mine");
        // Removal is expected to put the chat line before the sound, the reverse of /sethome.
        assertEquals(List.of("[Chat] §ARemoved Home \"Base\"", "[Sound] minecraft:field_14803"), Type("/deletehome Base"));
        assertEquals(Set.of("Mine"), SavedHomes().keySet());
        Type("/deletehome Mine");
        // Deleting the last home is expected to drop steve's whole entry, so the lookup gives
        // null, not an empty map.
        assertEquals(null, SavedHomes());
    }

    @Test
    void ErrorsWithTheirSound() throws Exception {
        Boot(4);
        List<String> NoHomes = List.of("[Chat] §cYou Don't Have Any Home Points Set!", Hurt);
        // With no homes, all three commands give the same error.
        assertEquals(NoHomes, Type("/home"));
        assertEquals(NoHomes, Type("/homes"));
        assertEquals(NoHomes, Type("/deletehome"));
        Type("/sethome Base");
        // After /sethome Base, a bare /home or /deletehome falls back to DefaultName "Default",
        // which does not exist.
        List<String> NoSuchHome = List.of("[Chat] §cHome Point \"Default\" Doesn't Exist.", Hurt);
        assertEquals(NoSuchHome, Type("/home"));
        assertEquals(NoSuchHome, Type("/deletehome"));
    }

    @Test
    void DefaultHomeSetsTheNameForOperatorsOnly() throws Exception {
        Boot(4);
        assertEquals(List.of(LevelUp, "[Chat] §ASet Default Home Name To: \"§FCastle§A\"."), Type("/defaulthome Castle"));
        Type("/sethome");
        assertEquals(Set.of("Castle"), SavedHomes().keySet());
        // Config.Load reads the file again, confirming the new name was persisted and not only
        // kept in memory.
        assertEquals("Castle", Config.Load().DefaultName);

        // At level 1 the command is expected to be invisible, giving the dispatcher's
        // unknown-command text rather than a permission message.
        Boot(1);
        assertEquals(List.of("[Chat] §cUnknown or incomplete command"), Type("/defaulthome Other"));
    }

    @Test
    void TabCompletesStevesHomeNames() throws Exception {
        Boot(4);
        Type("/sethome Base", "/sethome Bed", "/sethome Mine");
        // The trailing tab asks for suggestions. The first output line lists them space-separated
        // after "[Suggestions] ", and only the homes starting with B are expected.
        for (String Command : List.of("/home B\t", "/deletehome B\t")) {
            assertEquals(Set.of("Base", "Bed"), Set.of(Type(Command).get(0).replace("[Suggestions] ", "").split(" ")));
        }
    }
}

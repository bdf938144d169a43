/*
 * Checks the home.* commands end to end on a MinecraftServer, typed through Type either with a
 * slash as steve or without one. The slash-less lines are the ones ConsoleMessagesGoToTheLog
 * expects to be answered in the log, not as output. Log captures System.err around any action;
 * Boot uses it for the start-up line and the console test uses it for the replies. FreshConfig
 * deletes the config before every test, so Boot starts without a file unless the test writes one.
 * Saved and SavedHomes parse the file with the mod's Gson, so assertions see what was persisted.
 * Boot must run before Type or SavedHomes, which use the Server it sets.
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
import java.util.concurrent.Callable;

import net.minecraft.class_2338;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// Boots 002 On The Stand-In Server As Its Start Command Does, And Types The Commands As Steve Or At The Console
class SuperSimpleHomeTest {
    /**
     * DeleteConfig also removes the parent folder, which only succeeds when that folder is empty.
     */
    static final File ConfigFile = new File("./config/ZalleRex.SuperSimpleHome.json");
    static final String LevelUp = "[Sound] minecraft:entity.player.levelup", Hurt = "[Sound] minecraft:entity.enderman.hurt";
    MinecraftServer Server;

    @BeforeEach
    void FreshConfig() {
        DeleteConfig();
    }

    @AfterAll
    static void DeleteConfig() {
        ConfigFile.delete();
        ConfigFile.getParentFile().delete();
    }

    // What The Mod Logs While Doing Something
    static String Log(Callable<?> Action) throws Exception {
        ByteArrayOutputStream Log = new ByteArrayOutputStream();
        PrintStream Err = System.err;
        // Autoflush sends each println into the buffer at once.
        System.setErr(new PrintStream(Log, true));
        try {
            Action.call();
        } finally {
            // Restored in finally, so a throwing action cannot leave System.err redirected for
            // later tests.
            System.setErr(Err);
        }
        return Log.toString();
    }

    String Boot(int Level) throws Exception {
        // The assignment makes the lambda a Callable that returns the new server. That value is
        // dropped, and only the captured log is returned.
        return Log(() -> Server = new MinecraftServer(Level));
    }

    List<String> Type(String... Lines) {
        List<String> Output = new ArrayList<>();
        // Output of every line is concatenated in order, so one call can do set-up such as /tp and
        // also be asserted on.
        for (String Line : Lines) Output.addAll(Server.run(Line));
        return Output;
    }

    Config Saved() throws Exception {
        return Config.Json.fromJson(Files.readString(ConfigFile.toPath()), Config.class);
    }

    Map<String, HomePoint> SavedHomes() throws Exception {
        // Steve's entry is keyed by method_5845(). It gives null once his last home is deleted.
        return Saved().HomePoints.get(Server.steve.method_5845());
    }

    @Test
    void StartCreatesTheConfigOrLoadsIt() throws Exception {
        assertTrue(Boot(4).contains("ZalleRex.SuperSimpleHome v1.4.0 (For 1.21.4) Loaded."));
        // A fresh file is expected to hold the defaults in compact JSON, with MaxHomes set to 8.
        assertEquals("{\"DefaultName\":\"Default\",\"HomePoints\":{},\"MaxHomes\":8}", Files.readString(ConfigFile.toPath()));

        Files.writeString(ConfigFile.toPath(), "{\"DefaultName\":\"Castle\",\"HomePoints\":{},\"MaxHomes\":8}");
        Boot(4);
        // Chat is expected to show the dimension with its minecraft: namespace.
        assertEquals(List.of(LevelUp, "[Chat] §aSet Home \"Castle\" To §F( §60 64 0§F ) §AIn §F[ §9minecraft:overworld§F ]"), Type("/home.set"));
    }

    @Test
    void SetSavesWhereSteveStands() throws Exception {
        Boot(4);
        Type("/tp 5 64 -3");
        assertEquals(List.of(LevelUp, "[Chat] §aSet Home \"Base\" To §F( §65 64 -3§F ) §AIn §F[ §9minecraft:overworld§F ]"), Type("/home.set Base"));
        // The expected HomePoint holds the dimension, three ints and two 0f floats.
        assertEquals(Map.of("Base", new HomePoint("minecraft:overworld", 5, 64, -3, 0f, 0f)), SavedHomes());
    }

    @Test
    void SetGoesUpInsideBlocksUntilAir() throws Exception {
        Boot(4);
        Type("/tp 0 60 0", "/home.set Low");
        // Worked case: steve at y 60 is expected to save Y 64, moving up through blocks until air.
        assertEquals(64, SavedHomes().get("Low").Y());
    }

    @Test
    void MaxLimitsSetOnTheDedicatedServer() throws Exception {
        Boot(4);
        assertEquals(List.of(LevelUp, "[Chat] §aSet Max Homes To: §F2§A."), Type("/home.max 2"));
        // The new limit of 2 is expected to be written to the file, not only held in memory.
        assertEquals(2, Saved().MaxHomes);
        Type("/home.set A", "/home.set B");
        // With homes A and B set, a third is refused once the count reaches MaxHomes 2. The Hurt
        // sound comes before the message, and no home is added.
        assertEquals(List.of(Hurt, "[Chat] §cYou Have 2 Home Points Already Set, Which Is The Maximum Set By The Server Owner."), Type("/home.set C"));
        assertEquals(Set.of("A", "B"), SavedHomes().keySet());
        // Out-of-range values are rejected by the integer argument bounds of 0 to 1024 before the
        // command runs, so no sound is expected.
        assertEquals(List.of("[Chat] §cInteger must not be more than 1024, found 5000"), Type("/home.max 5000"));
        assertEquals(List.of("[Chat] §cInteger must not be less than 0, found -1"), Type("/home.max -1"));
    }

    @Test
    void GoTeleportsWithTheSoundOfItsDimension() throws Exception {
        Boot(4);
        Type("/tp 5 64 -3", "/home.set Base", "/tp 0 64 0 minecraft:the_nether");
        // Coming from the nether, the expected sound is portal travel.
        assertEquals(List.of("[Sound] minecraft:block.portal.travel", "[Chat] Teleported To Home \"Base\"."), Type("/home.go Base"));
        assertEquals(new class_2338(5, 64, -3), Server.steve.method_24515());
        assertEquals("minecraft:overworld", Server.steve.method_37908().id());
        Type("/tp 0 64 0");
        // Within the same dimension, the expected sound is enderman teleport.
        assertEquals(List.of("[Sound] minecraft:entity.enderman.teleport", "[Chat] Teleported To Home \"Base\"."), Type("/home.go Base"));
    }

    @Test
    void ListShowsEachHome() throws Exception {
        Boot(4);
        Type("/tp 5 64 -3", "/home.set Base", "/tp 1 70 2 minecraft:the_end", "/home.set End");
        // Compared as sets, so the order of listed homes does not matter.
        assertEquals(Set.of("[Chat] \"Base\": §F( §65 64 -3§F ) §AIn §F[ §9minecraft:overworld§F ]", "[Chat] \"End\": §F( §61 70 2§F ) §AIn §F[ §9minecraft:the_end§F ]"),
                Set.copyOf(Type("/home.list")));
    }

    @Test
    void DeleteRemovesItAndTheEntryWithTheLast() throws Exception {
        Boot(4);
        Type("/home.set Base", "/home.set Mine");
        // Here LevelUp is expected ahead of the removal message.
        assertEquals(List.of(LevelUp, "[Chat] §aRemoved Home \"Base\""), Type("/home.delete Base"));
        assertEquals(Set.of("Mine"), SavedHomes().keySet());
        Type("/home.delete Mine");
        // Removing the last home is expected to drop steve's whole entry, so the lookup gives
        // null.
        assertEquals(null, SavedHomes());
    }

    @Test
    void ErrorsAreRedWithTheirSound() throws Exception {
        Boot(4);
        // Errors are expected as the Hurt sound followed by a message starting with §c.
        List<String> NoHomes = List.of(Hurt, "[Chat] §cYou Don't Have Any Home Points Set!");
        assertEquals(NoHomes, Type("/home.go"));
        assertEquals(NoHomes, Type("/home.list"));
        assertEquals(NoHomes, Type("/home.delete"));
        Type("/home.set Base");
        // A bare /home.go or /home.delete falls back to DefaultName "Default", which does not
        // exist once only Base is set.
        List<String> NoSuchHome = List.of(Hurt, "[Chat] §cHome Point \"Default\" Doesn't Exist.");
        assertEquals(NoSuchHome, Type("/home.go"));
        assertEquals(NoSuchHome, Type("/home.delete"));
    }

    @Test
    void DefaultSetsTheNameForOperatorsOnly() throws Exception {
        Boot(4);
        assertEquals(List.of(LevelUp, "[Chat] §aSet Default Home Name To: \"§FCastle§A\"."), Type("/home.default Castle"));
        Type("/home.set");
        assertEquals(Set.of("Castle"), SavedHomes().keySet());
        assertEquals("Castle", Saved().DefaultName);

        // At level 2, all three operator commands are expected to be invisible, giving the
        // unknown-command text.
        Boot(2);
        for (String Command : List.of("/home.default Other", "/home.max 1", "/home.reload-config")) {
            assertEquals(List.of("[Chat] §cUnknown or incomplete command"), Type(Command));
        }
    }

    @Test
    void ReloadConfigReadsAnEditMadeWhileRunning() throws Exception {
        Boot(4);
        Type("/home.set A");
        // Edits the file while the server runs. The replace matches the compact "MaxHomes":8 form
        // the file was written in.
        Files.writeString(ConfigFile.toPath(), Files.readString(ConfigFile.toPath()).replace("\"MaxHomes\":8", "\"MaxHomes\":1"));
        List<String> Reloaded = Type("/home.reload-config");
        // Index 1 because the sound line comes first. The millisecond count varies, so a regex
        // matches it, and the full list becomes the failure message.
        assertTrue(Reloaded.get(1).matches("\\[Chat] §aReloaded Config! \\(Took \\d+ms\\)"), Reloaded.toString());
        // With MaxHomes 1 and A already set, B is refused, which shows the reload took effect.
        assertEquals(Hurt, Type("/home.set B").get(0));

        // This file has no HomePoints field, and the reload is still expected to succeed.
        Files.writeString(ConfigFile.toPath(), "{\n  \"DefaultName\": \"Castle\",\n  \"MaxHomes\": 8\n}\n");
        assertEquals(LevelUp, Type("/home.reload-config").get(0));
        assertEquals("Castle", MainClass.LoadedConfig.DefaultName);
        Files.writeString(ConfigFile.toPath(), "");
        // An empty file is expected to make the reload fail with Hurt and a §c message.
        assertEquals(List.of(Hurt, "[Chat] §cFailed To Reload Config."), Type("/home.reload-config"));
    }

    @Test
    void ConsoleMessagesGoToTheLog() throws Exception {
        Boot(4);
        List<String> Output = new ArrayList<>();
        // Slash-less lines are expected to return no output.
        String Logged = Log(() -> Output.addAll(Type("home.default Castle", "home.reload-config")));
        assertEquals(List.of(), Output);
        // The reply is instead expected in System.err, after the mod ID and " - ".
        assertTrue(Logged.contains("ZalleRex.SuperSimpleHome - §aSet Default Home Name To: \"§FCastle§A\"."), Logged);
        assertTrue(Logged.contains("ZalleRex.SuperSimpleHome - §aReloaded Config!"), Logged);
    }

    @Test
    void TabCompletesStevesHomeNames() throws Exception {
        Boot(4);
        Type("/home.set Base", "/home.set Bed", "/home.set Mine");
        for (String Command : List.of("/home.go B\t", "/home.delete B\t")) {
            // The trailing tab asks for suggestions, and only Base and Bed start with B.
            assertEquals(Set.of("Base", "Bed"), Set.of(Type(Command).get(0).replace("[Suggestions] ", "").split(" ")));
        }
    }
}

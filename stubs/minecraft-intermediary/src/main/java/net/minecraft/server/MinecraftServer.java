// Stand-in for Minecraft's dedicated server (intermediary names; not served by any registry here).
// Three flat worlds and one player, Steve. It loads the mod through its fabric.mod.json as Fabric does,
// then reads lines until its input ends: "/..." is typed by Steve in chat, any other line by the console,
// and a line ending in a tab asks for the suggestions of what stands before it.
package net.minecraft.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public class MinecraftServer {
    private final List<class_3218> worlds = List.of(new class_3218(this, "minecraft:overworld"),
            new class_3218(this, "minecraft:the_nether"), new class_3218(this, "minecraft:the_end"));
    public final class_3222 steve = new class_3222(worlds.get(0));
    private final List<String> output = new ArrayList<>();
    private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
    private final int level;

    public MinecraftServer(int level) throws Exception {
        this.level = level;
        JsonElement mod = JsonParser.parseReader(new InputStreamReader(MinecraftServer.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8));
        for (JsonElement entrypoint : mod.getAsJsonObject().getAsJsonObject("entrypoints").getAsJsonArray("main")) {
            ((ModInitializer) Class.forName(entrypoint.getAsString()).getDeclaredConstructor().newInstance()).onInitialize();
        }
        // This tp takes whole numbers only, with no ~ or ^ and no permission check, and it takes a
        // dimension; the vanilla command needs level 2 and changes dimension only through /execute
        // in.
        dispatcher.register(class_2170.method_9247("tp").then(coordinate("x").then(coordinate("y").then(coordinate("z")
                .executes(context -> teleport(context, "minecraft:overworld"))
                .then(class_2170.method_9244("dimension", StringArgumentType.string())
                        .executes(context -> teleport(context, StringArgumentType.getString(context, "dimension"))))))));
        // Each listener gets null for the registry access and the environment, where Fabric passes
        // real values for both.
        for (CommandRegistrationCallback listener : CommandRegistrationCallback.EVENT.listeners()) listener.register(dispatcher, null, null);
    }

    public Iterable<class_3218> method_3738() {
        return worlds;
    }

    /**
     * Fixed to true here; the game gives false for the server built into a client.
     */
    public boolean method_3816() {
        return true;
    }

    public void print(String line) {
        System.out.println(line);
        output.add(line);
    }

    // Runs one typed line and gives back what it printed
    public List<String> run(String line) {
        int start = output.size();
        class_2168 source = line.startsWith("/") ? new class_2168(this, steve.method_37908(), steve, level) : new class_2168(this, worlds.get(0), null, 4);
        String command = line.replaceFirst("^/", "");
        if (command.endsWith("\t")) {
            print("[Suggestions] " + String.join(" ", dispatcher.getCompletionSuggestions(command.substring(0, command.length() - 1), source)));
        } else {
            try {
                dispatcher.execute(command, source);
            } catch (CommandSyntaxException e) {
                source.method_9213(class_2561.method_43470(e.getMessage()));
            } catch (RuntimeException e) {
                e.printStackTrace();
                source.method_9213(class_2561.method_43470("An unexpected error occurred"));
            }
        }
        return new ArrayList<>(output.subList(start, output.size()));
    }

    private static com.mojang.brigadier.builder.RequiredArgumentBuilder<class_2168, Integer> coordinate(String name) {
        return class_2170.method_9244(name, IntegerArgumentType.integer(-30000000, 30000000));
    }

    private int teleport(CommandContext<class_2168> context, String dimension) throws CommandSyntaxException {
        int x = IntegerArgumentType.getInteger(context, "x"), y = IntegerArgumentType.getInteger(context, "y"), z = IntegerArgumentType.getInteger(context, "z");
        for (class_3218 world : worlds) {
            if (world.id().equals(dimension)) {
                steve.method_14251(world, x, y, z, steve.method_36454(), steve.method_36455());
                steve.method_43502(class_2561.method_43470(String.format("Teleported Steve to %d %d %d in %s", x, y, z, dimension)), false);
                return 1;
            }
        }
        throw new CommandSyntaxException("Unknown dimension " + dimension);
    }

    public static void main(String[] args) throws Exception {
        MinecraftServer server = new MinecraftServer(args.length > 0 ? Integer.parseInt(args[0]) : 4);
        server.print("Done! Type /commands as Steve, other lines as the console; end a line with a tab for suggestions.");
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = input.readLine()) != null; ) server.run(line);
    }
}

// Stand-in for Minecraft's dedicated server (Mojang names; not served by any registry here).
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
import java.util.Set;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

public class MinecraftServer {
    private final List<ServerLevel> worlds = List.of(new ServerLevel(this, "minecraft:overworld"),
            new ServerLevel(this, "minecraft:the_nether"), new ServerLevel(this, "minecraft:the_end"));
    public final ServerPlayer steve = new ServerPlayer(worlds.get(0));
    private final List<String> output = new ArrayList<>();
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    private final int level;

    public MinecraftServer(int level) throws Exception {
        this.level = level;
        JsonElement mod = JsonParser.parseReader(new InputStreamReader(MinecraftServer.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8));
        for (JsonElement entrypoint : mod.getAsJsonObject().getAsJsonObject("entrypoints").getAsJsonArray("main")) {
            ((ModInitializer) Class.forName(entrypoint.getAsString()).getDeclaredConstructor().newInstance()).onInitialize();
        }
        // Unlike vanilla /tp, this one accepts only whole coordinates without ~ or ^, checks no
        // permission level and reads a dimension, which the game leaves to /execute in, with level
        // 2 required.
        dispatcher.register(Commands.literal("tp").then(coordinate("x").then(coordinate("y").then(coordinate("z")
                .executes(context -> teleport(context, "minecraft:overworld"))
                .then(Commands.argument("dimension", StringArgumentType.string())
                        .executes(context -> teleport(context, StringArgumentType.getString(context, "dimension"))))))));
        // Listeners receive null for both the registry access and the environment, whereas Fabric
        // hands them real values.
        for (CommandRegistrationCallback listener : CommandRegistrationCallback.EVENT.listeners()) listener.register(dispatcher, null, null);
    }

    public Iterable<ServerLevel> getAllLevels() {
        return worlds;
    }

    /**
     * Always true in this stub; in the game the server inside a client answers false.
     */
    public boolean isDedicatedServer() {
        return true;
    }

    public void print(String line) {
        System.out.println(line);
        output.add(line);
    }

    // Runs one typed line and gives back what it printed
    public List<String> run(String line) {
        int start = output.size();
        CommandSourceStack source = line.startsWith("/") ? new CommandSourceStack(this, steve.level(), steve, level) : new CommandSourceStack(this, worlds.get(0), null, 4);
        String command = line.replaceFirst("^/", "");
        if (command.endsWith("\t")) {
            print("[Suggestions] " + String.join(" ", dispatcher.getCompletionSuggestions(command.substring(0, command.length() - 1), source)));
        } else {
            try {
                dispatcher.execute(command, source);
            } catch (CommandSyntaxException e) {
                source.sendFailure(Component.literal(e.getMessage()));
            } catch (RuntimeException e) {
                e.printStackTrace();
                source.sendFailure(Component.literal("An unexpected error occurred"));
            }
        }
        return new ArrayList<>(output.subList(start, output.size()));
    }

    private static com.mojang.brigadier.builder.RequiredArgumentBuilder<CommandSourceStack, Integer> coordinate(String name) {
        return Commands.argument(name, IntegerArgumentType.integer(-30000000, 30000000));
    }

    private int teleport(CommandContext<CommandSourceStack> context, String dimension) throws CommandSyntaxException {
        int x = IntegerArgumentType.getInteger(context, "x"), y = IntegerArgumentType.getInteger(context, "y"), z = IntegerArgumentType.getInteger(context, "z");
        for (ServerLevel world : worlds) {
            if (world.id().equals(dimension)) {
                steve.teleportTo(world, x, y, z, Set.of(), steve.getYRot(), steve.getXRot());
                steve.sendSystemMessage(Component.literal(String.format("Teleported Steve to %d %d %d in %s", x, y, z, dimension)), false);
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

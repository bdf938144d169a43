/*
 * Stores one saved location (a dimension id string, block coordinates and view angles) and holds
 * the static handlers that MainClass wires to the home.* commands. Every handler works on the
 * shared MainClass.LoadedConfig, looking up the player's homes by the key from method_5845() and
 * then by home name. When the command gives no Name argument, LoadedConfig.DefaultName is used.
 * Handlers that change the config call Save straight away, so the JSON file follows each change,
 * while Reload swaps in a freshly parsed Config. Feedback goes out through MainClass.Error,
 * Success and SendClientMessage.
 */
package com.zallerex.super_simple_home;

import com.google.common.base.Optional;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import net.minecraft.class_2168;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2709;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

// Class For Interacting With Specific Home Points
public record HomePoint(String Dimension, int X, int Y, int Z, float Pitch, float Yaw) {
    // "New()" Creates A New Home Point For The Player
    public static void New(String PlayerName, String HomeName, String Dimension, int X, int Y, int Z, float Pitch, float Yaw) {
        // The player's inner map is created on their first home. put then replaces any home of the
        // same name, which is how Set updates an existing point. Nothing is saved here; callers do
        // that.
        if ( !MainClass.LoadedConfig.HomePoints.containsKey(PlayerName) ) {
            MainClass.LoadedConfig.HomePoints.put(PlayerName, new HashMap<>());
        }
        MainClass.LoadedConfig.HomePoints.get(PlayerName).put(HomeName, new HomePoint(Dimension, X, Y, Z, Pitch, Yaw));
    }

    // Pretty Simple "List()" Command Handler
    public static void List(CommandContext<class_2168> Context) {
        class_2168 Source = Context.getSource();
        class_3222 Target = Source.method_44023();
        assert Target != null;
        // A missing player entry means no homes, since Delete drops a player's map once it is
        // empty.
        if ( !MainClass.LoadedConfig.HomePoints.containsKey(Target.method_5845()) ) {
            MainClass.Error(Source, "You Don't Have Any Home Points Set!");
            return;
        }
        Map<String, HomePoint> Homes = MainClass.LoadedConfig.HomePoints.get(Target.method_5845());
        // The inner map is a HashMap, so homes are listed in no fixed order.
        for ( Map.Entry<String, HomePoint> Home : Homes.entrySet() ) {
            HomePoint Point = Home.getValue();
            MainClass.SendClientMessage(Source,
            class_2561.method_30163(
                    String.format("\"%s\": §F( §6%d %d %d§F ) §AIn §F[ §9%s§F ]", Home.getKey(), Point.X(), Point.Y(), Point.Z(), Home.getValue().Dimension())
            ));
        }
    }

    // This "Set()" Function Creates AND Updates Home Points, Just Plot A New Point If It Doesn't Exist Otherwise Update The Old One
    public static void Set(CommandContext<class_2168> Context, Boolean HasHomeName) {
        class_2168 Source = Context.getSource();
        // Without a Name argument the home is stored under the current DefaultName, which is one
        // value shared by all players.
        String HomeName = MainClass.LoadedConfig.DefaultName;
        if ( HasHomeName ) {
            HomeName = StringArgumentType.getString(Context, "Name");
        }
        class_3222 Target = Source.method_44023();
        assert Target != null;

        Map<String, HomePoint> HomePoints = MainClass.LoadedConfig.HomePoints.get(Target.method_5845());
        // The cap applies only when method_3816() is true on Source.method_9211(), and it counts
        // every stored name. With MaxHomes 8, a player holding 8 homes is refused even when
        // re-setting one of those names, while a player holding 7 can add an eighth.
        if ( Source.method_9211().method_3816() && HomePoints != null && HomePoints.size() >= MainClass.LoadedConfig.MaxHomes ) {
            MainClass.Error(
                Source,
                String.format("You Have %d Home Points Already Set, Which Is The Maximum Set By The Server Owner.", MainClass.LoadedConfig.MaxHomes)
            );
            return;
        }

        class_2338 Location = Target.method_24515();
        class_3218 World = Source.method_9225();

        // The stored point is already moved out of non-method_26215() blocks here, and Goto
        // adjusts it again against the world at arrival time.
        Location = MainClass.AdjustHeight(World, Location);

        // The dimension is stored as its id string, the same form GetWorld compares against when
        // teleporting.
        String Dimension = World.method_27983().method_29177().toString();
        New(Target.method_5845(), HomeName, Dimension, Location.method_10263(), Location.method_10264(), Location.method_10260(), Target.method_36455(), Target.method_36454());

        MainClass.LoadedConfig.Save();

        MainClass.Success(Source, String.format(
        "Set Home \"%s\" To §F( §6%d %d %d§F ) §AIn §F[ §9%s§F ]", HomeName, Location.method_10263(), Location.method_10264(), Location.method_10260(), Dimension));
    }

    // This Function Is Fairly Simple To Understand
    public static void Goto(CommandContext<class_2168> Context, Boolean HasHomeName) {
        class_2168 Source = Context.getSource();
        String HomeName = HasHomeName ? StringArgumentType.getString(Context, "Name") : MainClass.LoadedConfig.DefaultName;
        class_3222 Target = Source.method_44023();
        assert Target != null;

        if ( !MainClass.LoadedConfig.HomePoints.containsKey(Target.method_5845()) ) {
            MainClass.Error(Source, "You Don't Have Any Home Points Set!");
            return;
        }

        // The player entry is checked first and the name second, so each case gets its own message
        // before the get below.
        if ( !MainClass.LoadedConfig.HomePoints.get(Target.method_5845()).containsKey(HomeName) ) {
            MainClass.Error(Source, String.format("Home Point \"%s\" Doesn't Exist.", HomeName));
            return;
        }
        HomePoint Point = MainClass.LoadedConfig.HomePoints.get(Target.method_5845()).get(HomeName);

        // This is read before method_48105, so the sound choice below compares the starting
        // dimension with the destination.
        String OldDimension = Target.method_37908().method_27983().method_29177().toString();
        class_3218 TargetWorld = MainClass.GetWorld(Source.method_9211(), Point.Dimension());
        // GetWorld returns null when no loaded world has the stored id.
        assert TargetWorld != null;
        // AdjustHeight runs on the destination world, so if a block now fills the saved spot, the
        // arrival point is stepped by method_10086 until the state passes method_26215().
        class_2338 TargetPosition = MainClass.AdjustHeight(TargetWorld, new class_2338(Point.X(), Point.Y(), Point.Z()));
        // Yaw comes before pitch in this call, the reverse of the record's field order.
        Target.method_48105(TargetWorld, TargetPosition.method_10263(), TargetPosition.method_10264(), TargetPosition.method_10260(), Set.of(class_2709.field_12401), Point.Yaw(), Point.Pitch(), true);

        // The sound plays at the player's new position: field_14879 when the dimension stayed the
        // same, and field_14716 when it changed.
        TargetWorld.method_8396(
                null,
                Target.method_24515(),
                Objects.equals(OldDimension, TargetWorld.method_27983().method_29177().toString()) ? class_3417.field_14879 : class_3417.field_14716,
                class_3419.field_15250,
                0.5F, 1.0F
        );

        MainClass.SendClientMessage(Source, class_2561.method_43470(String.format("Teleported To Home \"%s\".", HomeName)));
    }

    // Another Basic One ;) Delete Command
    public static void Delete(CommandContext<class_2168> Context, Boolean HasHomeName) {
        class_2168 Source = Context.getSource();
        String HomeName = MainClass.LoadedConfig.DefaultName;
        if ( HasHomeName ) {
            HomeName = StringArgumentType.getString(Context, "Name");
        }
        class_3222 Target = Source.method_44023();
        assert Target != null;

        if ( !MainClass.LoadedConfig.HomePoints.containsKey(Target.method_5845()) ) {
            MainClass.Error(Source, "You Don't Have Any Home Points Set!");
            return;
        }

        if ( !MainClass.LoadedConfig.HomePoints.get(Target.method_5845()).containsKey(HomeName) ) {
            MainClass.Error(Source, String.format("Home Point \"%s\" Doesn't Exist.", HomeName));
            return;
        }

        // Removing the last home also removes the player's entry, so later commands answer with
        // the no-homes message instead of meeting an empty map.
        MainClass.LoadedConfig.HomePoints.get(Target.method_5845()).remove(HomeName);
        if ( MainClass.LoadedConfig.HomePoints.get(Target.method_5845()).isEmpty() ) {
            MainClass.LoadedConfig.HomePoints.remove(Target.method_5845());
        }
        MainClass.LoadedConfig.Save();

        MainClass.Success(Source, String.format("Removed Home \"%s\"", HomeName));
    }

    // Simply Sets The Default You Want To Use Instead Of Default, How Awesome!
    public static void Default(CommandContext<class_2168> Context, Boolean HasHomeName) {
        class_2168 Source = Context.getSource();
        String HomeName = MainClass.LoadedConfig.DefaultName;
        if ( HasHomeName ) {
            HomeName = StringArgumentType.getString(Context, "Name");
        }
        class_3222 Target = Source.method_44023();
        assert Target != null;

        // This changes the fallback name for every player, not only the caller. Existing homes
        // keep their names, so a home saved as Default is no longer reached by the bare commands
        // once the default becomes, say, Base.
        MainClass.LoadedConfig.DefaultName = HomeName;

        MainClass.LoadedConfig.Save();
        MainClass.Success(Source, String.format("Set Default Home Name To: \"§F%s§A\".", HomeName));
    }

    // Maybe Reloading Config With A Lot Of Home Points Can Be A Bit Slow, So Here Is A Timer Thang
    public static void Reload(CommandContext<class_2168> Context) {
        // This holds the start time in milliseconds, and after the load it is reused to hold the
        // elapsed time.
        long Now = System.currentTimeMillis();

        class_2168 Source = Context.getSource();
        Optional<Config> ConfigRaw = Config.Load();
        // On failure the previous LoadedConfig stays in use.
        if (!ConfigRaw.isPresent()) {
            MainClass.Error(Source, "Failed To Reload Config.");
            return;
        }
        // Replacing the reference discards in-memory state in favour of the file's contents.
        MainClass.LoadedConfig = ConfigRaw.get();
        Now = System.currentTimeMillis() - Now;

        MainClass.Success(Source, String.format("Reloaded Config! (Took %dms)", Now));
    }

    // This Just Sets The Players Home Limit
    public static void Max(CommandContext<class_2168> Context) {
        // The argument was bounded to 0 to 1024 at registration. Homes above a new, lower cap are
        // kept, and only further Set calls are refused.
        MainClass.LoadedConfig.MaxHomes = IntegerArgumentType.getInteger(Context, "Amount");
        MainClass.LoadedConfig.Save();
        MainClass.Success(Context.getSource(), String.format("Set Max Homes To: §F%d§A.", MainClass.LoadedConfig.MaxHomes));
    }
}

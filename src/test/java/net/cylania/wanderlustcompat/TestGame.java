package net.cylania.wanderlustcompat;

import com.mojang.authlib.GameProfile;

import java.io.*;
import java.nio.file.*;
import java.util.*;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.loading.*;
import net.neoforged.fml.loading.moddiscovery.ModInfo;

/** Shared test setup: one boot of the installed pack per JVM, then fresh servers and players. */
public final class TestGame {
  public static ModLoader mod() {
    try {
      return Launcher.boot().getFirst();
    } catch (Exception e) {
      throw new IllegalStateException(e);
    }
  }

  /** A started server in a new directory with an empty world. */
  public static MinecraftServer server() {
    mod();
    try {
      return Launcher.startServer(Files.createTempDirectory("server"), new HashMap<>());
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  /** A player who has logged in to the server. */
  public static ServerPlayer join(MinecraftServer server, String name) {
    ServerPlayer player = new ServerPlayer(server, server.overworld(), new GameProfile(UUID.nameUUIDFromBytes(name.getBytes()), name));
    server.getPlayerList().placeNewPlayer(player);
    return player;
  }

  /** Writes (or, with null, deletes) config/&lt;file&gt; and reloads that config; return to defaults with null. */
  public static void config(String file, String toml) {
    try {
      Path path = Launcher.gameDirectory().resolve("config").resolve(file);
      Files.createDirectories(path.getParent());
      if (toml == null) Files.deleteIfExists(path);
      else Files.writeString(path, toml);
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
    mod().configs().stream().filter(c -> c.getFileName().equals(file)).forEach(ModConfig::load);
  }

  /** Runs with another installed pack ("modid version" pairs), then restores the pinned one. */
  public static void withPack(Runnable action, String... mods) {
    List<ModInfo> list = new ArrayList<>();
    for (int i = 0; i < mods.length; i += 2) list.add(new ModInfo(mods[i], mods[i + 1]));
    FMLLoader.setLoadingModList(new LoadingModList(list));
    try {
      action.run();
    } finally {
      FMLLoader.setLoadingModList(null);
    }
  }
}

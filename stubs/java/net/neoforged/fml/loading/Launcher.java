// Stand-in for FML's launch: boots the installed pack.
package net.neoforged.fml.loading;

import com.mojang.authlib.GameProfile;
import java.nio.file.Path;
import java.util.*;
import net.minecraft.client.*;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.*;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.*;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.registries.RegisterEvent;
import org.spongepowered.asm.mixin.MixinEnvironment;

public final class Launcher {
  private static List<ModLoader> mods;
  /** Boots once: vanilla content, every mod, then the mod-bus lifecycle as NeoForge posts it; a client also gets its Minecraft. */
  public static synchronized List<ModLoader> boot() throws Exception {
    if (mods != null) return mods;
    Bootstrap.bootStrap();
    mods = ModLoader.loadMods();
    for (Registry<?> registry : BuiltInRegistries.all()) mods.forEach(m -> m.modBus().post(new RegisterEvent(registry.key(), registry)));
    mods.forEach(m -> m.modBus().post(new RegisterCapabilitiesEvent()));
    for (var id : BuiltInRegistries.CREATIVE_MODE_TAB.keySet()) mods.forEach(m -> m.modBus().post(new BuildCreativeModeTabContentsEvent(
        BuiltInRegistries.CREATIVE_MODE_TAB.get(id), ResourceKey.create(Registries.CREATIVE_MODE_TAB, id))));
    if (FMLLoader.getDist().isClient()) new Minecraft(new Options(gameDirectory(), new KeyMapping("key.inventory", 69, "key.categories.inventory")));
    // Returns without posting FMLCommonSetupEvent or FMLClientSetupEvent, which NeoForge posts
    // after registration.
    return mods;
  }
  public static Path gameDirectory() { return Path.of(System.getProperty("wanderlust.gameDir", ".")); }
  /** A started server over a world (dimension -> saved-data files); pass the same world again to load it. */
  public static MinecraftServer startServer(Path directory, Map<String, Map<String, CompoundTag>> world) {
    MinecraftServer server = new MinecraftServer(directory, world);
    server.start();
    return server;
  }
  /** Boots the pack as a client with its integrated server, prints what loaded, ticks a few times and stops. */
  public static void main(String[] args) throws Exception {
    boot();
    MixinEnvironment.getCurrentEnvironment().audit(); // loads every mixin target, so every mixin the pack allows applies now
    for (ModLoader mod : mods) {
      String id = mod.container().getModId();
      System.out.println("Mod " + id + " " + FMLLoader.getLoadingModList().getMods().stream().filter(m -> m.getModId().equals(id)).findFirst().orElseThrow().getVersion());
      mod.configs().forEach(c -> System.out.println("  config " + c.getFileName() + ": " + c.getSpec().getValues().stream().map(v -> String.join(".", v.getPath()) + "=" + v.get()).toList()));
      System.out.println("  subscribers " + mod.subscribers().stream().map(Class::getSimpleName).toList());
      for (Registry<?> r : List.of(BuiltInRegistries.BLOCK, BuiltInRegistries.ITEM, BuiltInRegistries.DATA_COMPONENT_TYPE))
        System.out.println("  " + r.key().location().getPath() + " " + r.keySet().stream().filter(k -> k.getNamespace().equals(id)).toList());
      List<String> skipped = mod.skippedMixins();
      System.out.println("  mixins applied " + mod.mixins().stream().filter(m -> !skipped.contains(m)).map(m -> m.substring(m.lastIndexOf('.') + 1)).toList());
      System.out.println("  mixins skipped " + skipped.stream().map(m -> m.substring(m.lastIndexOf('.') + 1)).toList());
    }
    MinecraftServer server = startServer(gameDirectory(), new HashMap<>());
    if (FMLLoader.getDist().isClient()) {
      Minecraft mc = Minecraft.getInstance();
      // The client gets its level and player directly, with no connection to the server, and
      // LoggingIn is posted by hand; in NeoForge that event follows a real login.
      mc.player = new LocalPlayer(mc.level = new ClientLevel(Level.OVERWORLD), new GameProfile(UUID.randomUUID(), "Player"));
      NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingIn(mc.player));
    }
    for (int i = 0; i < 3; i++) server.tickServer();
    server.stop();
    System.out.println("Server ticked " + server.getTickCount() + " times and stopped");
  }
}

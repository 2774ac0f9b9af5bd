// Stand-in for FML's launch: boots the installed pack (mods, registries, capabilities, creative tabs) and runs a game on it.
package net.neoforged.fml.loading;

import java.nio.file.Path;
import java.util.*;
import com.mojang.authlib.GameProfile;
import net.minecraft.client.*;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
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

  public static synchronized List<ModLoader> boot() throws Exception {
    if (mods != null) return mods;
    Bootstrap.bootStrap();
    mods = ModLoader.loadMods();
    for (Registry<?> registry : BuiltInRegistries.all()) for (ModLoader mod : mods) mod.modBus().post(new RegisterEvent(registry.key(), registry));
    for (ModLoader mod : mods) mod.modBus().post(new RegisterCapabilitiesEvent());
    for (var id : BuiltInRegistries.CREATIVE_MODE_TAB.keySet())
      for (ModLoader mod : mods) mod.modBus().post(new BuildCreativeModeTabContentsEvent(BuiltInRegistries.CREATIVE_MODE_TAB.get(id),
          ResourceKey.create(net.minecraft.core.registries.Registries.CREATIVE_MODE_TAB, id)));
    if (FMLLoader.getDist().isClient()) new Minecraft(new Options(gameDirectory(), new KeyMapping("key.inventory", 69, "key.categories.inventory")));
    return mods;
  }

  public static Path gameDirectory() { return Path.of(System.getProperty("wanderlust.gameDir", ".")); }

  public static MinecraftServer startServer(Path directory, java.util.Map<String, java.util.Map<String, net.minecraft.nbt.CompoundTag>> world) {
    MinecraftServer server = new MinecraftServer(directory, world);
    server.start();
    return server;
  }

  public static void main(String[] args) throws Exception {
    boot();
    MixinEnvironment.getCurrentEnvironment().audit();
    for (ModLoader mod : mods) {
      String id = mod.container().getModId();
      String version = FMLLoader.getLoadingModList().getMods().stream().filter(m -> m.getModId().equals(id)).map(m -> m.getVersion().toString()).findFirst().orElse("?");
      System.out.println("Mod " + id + " " + version + " (" + mod.mod().getClass().getName() + ")");
      mod.configs().forEach(c -> System.out.println("  config " + c.getFileName() + ": "
          + c.getSpec().getValues().stream().map(v -> String.join(".", v.getPath()) + "=" + v.get()).toList()));
      System.out.println("  subscribers " + mod.subscribers().stream().map(Class::getSimpleName).toList());
      for (Registry<?> registry : List.of(BuiltInRegistries.BLOCK, BuiltInRegistries.ITEM, BuiltInRegistries.DATA_COMPONENT_TYPE))
        System.out.println("  " + registry.key().location().getPath() + " " + registry.keySet().stream().filter(k -> k.getNamespace().equals(id)).toList());
      List<String> skipped = mod.skippedMixins();
      System.out.println("  mixins applied " + mod.mixins().stream().filter(m -> !skipped.contains(m)).map(m -> m.substring(m.lastIndexOf('.') + 1)).toList());
      System.out.println("  mixins skipped " + skipped.stream().map(m -> m.substring(m.lastIndexOf('.') + 1)).toList());
    }
    MinecraftServer server = startServer(gameDirectory(), new HashMap<>());
    if (FMLLoader.getDist().isClient()) {
      Minecraft mc = Minecraft.getInstance();
      mc.level = new ClientLevel(Level.OVERWORLD);
      mc.player = new LocalPlayer(mc.level, new GameProfile(UUID.randomUUID(), "Player"));
      NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingIn(mc.player));
    }
    for (int i = 0; i < 3; i++) server.tickServer();
    server.stop();
    System.out.println("Server ticked " + server.getTickCount() + " times and stopped");
  }
}

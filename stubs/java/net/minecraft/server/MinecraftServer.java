// Stand-in for Minecraft: a game server: levels, players, scoreboard, commands, saved data and the tick loop.
package net.minecraft.server;

import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.ConcurrentLinkedQueue;
import net.minecraft.commands.*;
import net.minecraft.core.RegistryAccess;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.*;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.server.*;
import net.neoforged.neoforge.event.tick.*;

public class MinecraftServer {
  private final Path serverDirectory;
  private final Map<String, Map<String, CompoundTag>> world;
  private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
  private final PlayerList playerList = new PlayerList(this);
  private final ServerScoreboard scoreboard = new ServerScoreboard();
  private final GameProfileCache profileCache = new GameProfileCache();
  private final Commands commands = new Commands();
  private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
  public final List<Component> console = new ArrayList<>();
  private Thread serverThread = Thread.currentThread();
  private int tickCount;
  public MinecraftServer(Path serverDirectory, Map<String, Map<String, CompoundTag>> world) {
    this.serverDirectory = serverDirectory;
    this.world = world;
    // Only the overworld and nether are created, unlike Minecraft, which also loads the End; each
    // level's saved data lives in the world map under its dimension id.
    for (ResourceKey<Level> key : List.of(Level.OVERWORLD, Level.NETHER))
      levels.put(key, new ServerLevel(this, key, world.computeIfAbsent(key.location().toString(), k -> new HashMap<>())));
  }
  public Map<String, Map<String, CompoundTag>> getWorld() { return world; }
  public void start() {
    serverThread = Thread.currentThread();
    NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(commands.getDispatcher()));
    NeoForge.EVENT_BUS.post(new ServerStartedEvent(this));
  }
  public void tickServer() {
    tickCount++;
    // Runs queued tasks, then ticks entities directly, and posts no ServerTickEvent.Pre, unlike
    // the NeoForge server.
    for (Runnable task; (task = tasks.poll()) != null; ) task.run();
    for (ServerLevel level : getAllLevels()) {
      for (Entity entity : new ArrayList<>(level.getEntities())) {
        entity.tick();
        if (entity instanceof Player player) NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(player));
      }
    }
    NeoForge.EVENT_BUS.post(new ServerTickEvent.Post(this));
  }
  public void stop() {
    saveAll();
    NeoForge.EVENT_BUS.post(new ServerStoppedEvent(this));
  }
  public void saveAll() { levels.values().forEach(level -> level.getDataStorage().save()); }
  public Iterable<ServerLevel> getAllLevels() { return levels.values(); }
  public ServerLevel overworld() { return levels.get(Level.OVERWORLD); }
  public ServerLevel getLevel(ResourceKey<Level> key) { return levels.get(key); }
  public PlayerList getPlayerList() { return playerList; }
  public ServerScoreboard getScoreboard() { return scoreboard; }
  public GameProfileCache getProfileCache() { return profileCache; }
  public RegistryAccess registryAccess() { return RegistryAccess.BUILT_IN; }
  public Commands getCommands() { return commands; }
  public Path getServerDirectory() { return serverDirectory; }
  public int getTickCount() { return tickCount; }
  public CommandSourceStack createCommandSourceStack() { return new CommandSourceStack(this, null, "Server", 4); }
  public boolean isSameThread() { return Thread.currentThread() == serverThread; }
  public void execute(Runnable task) { tasks.add(task); }
}

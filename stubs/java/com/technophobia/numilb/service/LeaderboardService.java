// Stand-in for numilb: a server's leaderboard service and its executor.
package com.technophobia.numilb.service;

import java.util.*;
import java.util.concurrent.*;
import net.minecraft.server.MinecraftServer;

public class LeaderboardService {
  private static final Map<MinecraftServer, LeaderboardService> INSTANCES = new HashMap<>();
  private final ExecutorService executor = Executors.newSingleThreadExecutor();
  public static LeaderboardService forServer(MinecraftServer server) {
    synchronized (INSTANCES) { return INSTANCES.computeIfAbsent(server, s -> new LeaderboardService()); }
  }
}

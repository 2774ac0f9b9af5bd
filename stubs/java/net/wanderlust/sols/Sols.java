// Stand-in for Sols: the wallet mod, ready once a server started it.
package net.wanderlust.sols;

import net.minecraft.server.MinecraftServer;

public final class Sols {
  public static MinecraftServer server;
  private static Ledger ledger;
  public static boolean ready() { return server != null && ledger != null; }
  public static Ledger ledger() { return ledger; }
  public static void start(MinecraftServer s) { server = s; ledger = new Ledger(); }
  public static void stop() { server = null; ledger = null; }
}

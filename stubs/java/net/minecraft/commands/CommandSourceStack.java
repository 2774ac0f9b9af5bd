// Stand-in for Minecraft: who runs a command: a player or the console.
package net.minecraft.commands;

import java.util.function.Supplier;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public class CommandSourceStack {
  private final MinecraftServer server;
  private final Entity entity;
  private final String textName;
  private final int permissionLevel;
  public CommandSourceStack(MinecraftServer server, Entity entity, String textName, int permissionLevel) {
    this.server = server;
    this.entity = entity;
    this.textName = textName;
    this.permissionLevel = permissionLevel;
  }
  public MinecraftServer getServer() { return server; }
  public Entity getEntity() { return entity; }
  public ServerPlayer getPlayer() { return entity instanceof ServerPlayer p ? p : null; }
  public String getTextName() { return textName; }
  /**
   * The broadcast flag is ignored here, while the game also relays success messages to operators
   * when it is set.
   */
  public void sendSuccess(Supplier<Component> message, boolean broadcastToOps) { sendSystemMessage(message.get()); }
  public void sendFailure(Component message) { sendSystemMessage(message); }
  private void sendSystemMessage(Component message) {
    if (entity instanceof ServerPlayer p) p.sendSystemMessage(message);
    else server.console.add(message);
  }
}

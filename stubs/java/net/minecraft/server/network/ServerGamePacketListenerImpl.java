// Stand-in for Minecraft: a player's connection: the channels the client negotiated and the payloads sent to it.
package net.minecraft.server.network;

import java.util.*;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public class ServerGamePacketListenerImpl {
  public final Set<ResourceLocation> channels = new HashSet<>();
  public final List<CustomPacketPayload> sent = new ArrayList<>();
  public boolean hasChannel(ResourceLocation channel) { return channels.contains(channel); }
  public void send(CustomPacketPayload payload) { sent.add(payload); }
}

// Stand-in for Cobblemon Raid Dens: the raid boss sync packet.
package com.necro.raid.dens.common.network.packets;

import java.util.*;
import net.minecraft.network.RegistryFriendlyByteBuf;

public record RaidBossSyncPacket(Collection<UUID> bosses) {
  public void write(RegistryFriendlyByteBuf buf) { buf.writeCollection(bosses, (b, id) -> b.writeUtf(id.toString())); }
}

// Stand-in for NeoForge: a server player that stands for a machine, not a person.
package net.neoforged.neoforge.common.util;

import com.mojang.authlib.GameProfile;
import net.minecraft.server.level.*;

public class FakePlayer extends ServerPlayer {
  public FakePlayer(ServerLevel level, GameProfile name) { super(level.getServer(), level, name); }
}

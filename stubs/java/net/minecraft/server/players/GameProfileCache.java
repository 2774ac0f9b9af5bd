// Stand-in for Minecraft: names of players who have played here.
package net.minecraft.server.players;

import com.mojang.authlib.GameProfile;
import java.util.*;

public class GameProfileCache {
  private final Map<UUID, GameProfile> profiles = new HashMap<>();
  public void add(GameProfile profile) { profiles.put(profile.getId(), profile); }
  public Optional<GameProfile> get(UUID id) { return Optional.ofNullable(profiles.get(id)); }
}

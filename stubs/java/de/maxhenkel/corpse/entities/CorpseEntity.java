// Stand-in for Corpse: a dead player's corpse, knowing whose it is.
package de.maxhenkel.corpse.entities;

import java.util.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;

public class CorpseEntity extends Entity {
  private UUID owner;
  public CorpseEntity(EntityType<?> type, Level level) { super(type, level); }
  public Optional<UUID> getCorpseUUID() { return Optional.ofNullable(owner); }
  public void setCorpseUUID(UUID uuid) { owner = uuid; }
}

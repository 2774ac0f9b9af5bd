// Stand-in for Minecraft: an entity in a level.
package net.minecraft.world.entity;

import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Entity {
  private final EntityType<?> type;
  private Level level;
  private UUID uuid = UUID.randomUUID();
  private Vec3 position = new Vec3(0, 0, 0);
  private final SynchedEntityData entityData = new SynchedEntityData();
  protected final RandomSource random = RandomSource.create();
  private boolean removed;
  public boolean noCulling;
  public int tickCount;
  public Entity(EntityType<?> type, Level level) {
    this.type = type;
    this.level = level;
  }
  public EntityType<?> getType() { return type; }
  public Level level() { return level; }
  public void setLevel(Level level) { this.level = level; }
  public UUID getUUID() { return uuid; }
  public void setUUID(UUID uuid) { this.uuid = uuid; }
  public String getStringUUID() { return uuid.toString(); }
  public String getScoreboardName() { return getStringUUID(); }
  public SynchedEntityData getEntityData() { return entityData; }
  public RandomSource getRandom() { return random; }
  public Vec3 position() { return position; }
  public BlockPos blockPosition() { return BlockPos.containing(position.x(), position.y(), position.z()); }
  public void setPos(double x, double y, double z) { position = new Vec3(x, y, z); }
  public void teleportTo(double x, double y, double z) { setPos(x, y, z); }
  public double distanceToSqr(Entity other) { return position.distanceToSqr(other.position); }
  /**
   * Uses only the type's name, whereas Minecraft prefers a custom name and applies team
   * formatting.
   */
  public Component getDisplayName() { return type.getDescription(); }
  public boolean isAlive() { return !removed; }
  public boolean isRemoved() { return removed; }
  public boolean isSpectator() { return false; }
  public void discard() {
    removed = true;
    if (level != null) level.getEntities().remove(this);
  }
  /**
   * Only counts ticks; Minecraft's tick runs the base tick with fire, portals and other updates.
   */
  public void tick() { tickCount++; }
}

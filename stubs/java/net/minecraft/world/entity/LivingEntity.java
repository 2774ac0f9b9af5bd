// Stand-in for Minecraft: an entity with health and attributes.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.core.Holder;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;

public class LivingEntity extends Entity {
  private final Map<Holder<Attribute>, AttributeInstance> attributes = new HashMap<>();
  private float health;
  private boolean baby;
  public LivingEntity(EntityType<? extends LivingEntity> type, Level level) { this((EntityType<?>) type, level, type.getDefaultMaxHealth()); }
  protected LivingEntity(EntityType<?> type, Level level, double maxHealth) {
    super(type, level);
    attributes.put(Attributes.MAX_HEALTH, new AttributeInstance(Attributes.MAX_HEALTH, maxHealth));
    health = (float) maxHealth;
  }
  public AttributeInstance getAttribute(Holder<Attribute> attribute) { return attributes.get(attribute); }
  public float getMaxHealth() { return (float) getAttribute(Attributes.MAX_HEALTH).getValue(); }
  public float getHealth() { return health; }
  public void setHealth(float health) { this.health = Math.clamp(health, 0, getMaxHealth()); }
  public boolean isBaby() { return baby; }
  public void setBaby(boolean baby) { this.baby = baby; }
  public boolean isAlive() { return super.isAlive() && health > 0; }
  public boolean hurt(DamageSource source, float amount) {
    var event = NeoForge.EVENT_BUS.post(new LivingIncomingDamageEvent(this, source, amount));
    // Skips armor, invulnerability frames and the other damage steps that Minecraft applies.
    if (event.isCanceled() || event.getAmount() <= 0) return false;
    setHealth(health - event.getAmount());
    if (health <= 0) die(source);
    return true;
  }
  /**
   * Does nothing here, while Minecraft's posts the death event and drops loot.
   */
  public void die(DamageSource source) { }
}

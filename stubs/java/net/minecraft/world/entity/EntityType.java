// Stand-in for Minecraft: an entity kind with its factory and base health.
package net.minecraft.world.entity;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
  public static final EntityType<Entity> PLAYER = register("player", null, 20);
  public static final EntityType<ItemEntity> ITEM = register("item", ItemEntity::new, 0);
  public static final EntityType<Villager> VILLAGER = register("villager", Villager::new, 20);
  public static final EntityType<LivingEntity> ZOMBIE = register("zombie", LivingEntity::new, 20);
  public static final EntityType<LivingEntity> ENDER_DRAGON = register("ender_dragon", LivingEntity::new, 200);
  public static final EntityType<LivingEntity> WITHER = register("wither", LivingEntity::new, 300);
  private final EntityFactory<T> factory;
  /**
   * Minecraft keeps default health in attribute suppliers, not on the entity type.
   */
  private final double maxHealth;
  public EntityType(EntityFactory<T> factory, double maxHealth) {
    this.factory = factory;
    this.maxHealth = maxHealth;
  }
  public static <T extends Entity> EntityType<T> register(String id, EntityFactory<T> factory, double maxHealth) {
    return Registry.register(BuiltInRegistries.ENTITY_TYPE, ResourceLocation.parse(id), new EntityType<>(factory, maxHealth));
  }
  public T create(Level level) { return factory.create(this, level); }
  public double getDefaultMaxHealth() { return maxHealth; }
  public boolean is(TagKey<EntityType<?>> tag) { return BuiltInRegistries.ENTITY_TYPE.isInTag(tag, (EntityType) this); }
  public String toShortString() { return BuiltInRegistries.ENTITY_TYPE.getKey(this).getPath(); }
  public Component getDescription() {
    ResourceLocation id = BuiltInRegistries.ENTITY_TYPE.getKey(this);
    // Falls back to the title-cased path, whereas Minecraft's description is a plain translatable
    // key.
    return Component.translatableWithFallback("entity." + id.getNamespace() + "." + id.getPath(), Item.titleCase(id.getPath()));
  }
  public interface EntityFactory<T extends Entity> {
    T create(EntityType<T> type, Level level);
  }
}

// Stand-in for Falling Trees: tree entity.
package dev.pandasystems.fallingtrees.entity;

public class TreeEntity extends net.minecraft.world.entity.Entity {
  public TreeEntity(net.minecraft.world.entity.EntityType<?> t, net.minecraft.world.level.Level l) { super(t, l); }
}

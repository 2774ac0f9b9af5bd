// Stand-in for Minecraft: a villager's profession and level.
package net.minecraft.world.entity.npc;

public record VillagerData(VillagerProfession profession, int level) {
  public VillagerProfession getProfession() { return profession; }
  public int getLevel() { return level; }
}

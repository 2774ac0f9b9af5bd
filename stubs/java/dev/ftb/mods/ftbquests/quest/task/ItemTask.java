// Stand-in for FTB Quests: an item task.
package dev.ftb.mods.ftbquests.quest.task;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class ItemTask {
  private final long id;
  public ItemStack itemStack = ItemStack.EMPTY;
  public long count = 1;
  public ItemTask(long id) { this.id = id; }
  public long getId() { return id; }
  public ItemTask setStackAndCount(ItemStack stack, long count) {
    itemStack = stack.copyWithCount(1);
    this.count = count;
    return this;
  }
  public void readData(CompoundTag tag, HolderLookup.Provider registries) {
    String item = tag.getCompound("item").getString("id");
    itemStack = item.isEmpty() ? ItemStack.EMPTY : new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.parse(item)));
    count = tag.contains("count") ? tag.getLong("count") : 1;
  }
}

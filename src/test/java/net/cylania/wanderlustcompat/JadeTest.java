package net.cylania.wanderlustcompat;

import static net.minecraft.core.BlockPos.ZERO;
import static org.junit.jupiter.api.Assertions.*;
import static snownee.jade.util.CommonProxy.findItemHandler;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.neoforge.capabilities.*;
import net.neoforged.neoforge.items.*;
import org.junit.jupiter.api.Test;
import snownee.jade.api.BlockAccessor;

class JadeTest {
  static final Block CHEST = new Block(Block.Properties.of());
  static IItemHandler items = new ItemStackHandler(1);
  static { new RegisterCapabilitiesEvent().registerBlock(Capabilities.ItemHandler.BLOCK, (l, p, s, be, d) -> items, CHEST); }

  @Test // J30: Jade hides stale chests and broken handlers
  void inventories() {
    var lv = TestGame.server().overworld();
    lv.setBlock(ZERO, CHEST.defaultBlockState(), 3);
    lv.setBlockEntity(new BlockEntity(ZERO, CHEST.defaultBlockState()));
    var stale = new BlockAccessor(lv, ZERO);
    lv.setBlockEntity(new BlockEntity(ZERO, CHEST.defaultBlockState()));
    var live = new BlockAccessor(lv, ZERO);
    assertSame(items, findItemHandler(live));
    assertNull(findItemHandler(stale));
    items = new IItemHandler() {
      public int getSlots() { return 1; }
      public ItemStack getStackInSlot(int i) { throw new IllegalStateException(); }
      public ItemStack extractItem(int i, int n, boolean b) { return null; }
    };
    assertNull(findItemHandler(live));
  }
}

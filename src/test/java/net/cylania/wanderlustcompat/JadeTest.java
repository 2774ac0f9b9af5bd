/*
 * Tests the item-handler and container lookups in Jade's CommonProxy in two cases: a block whose
 * block entity has since been replaced, and item handlers that misbehave. The static block
 * registers a capability provider that returns whatever the mutable items field holds when it is
 * called. Reassigning that field therefore changes what every later lookup on the live accessor
 * sees.
 */
package net.cylania.wanderlustcompat;

import static net.minecraft.core.BlockPos.ZERO;
import static org.junit.jupiter.api.Assertions.*;
import static snownee.jade.util.CommonProxy.*;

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

  /**
   * A minimal block entity at the origin that also implements Container, so that findContainer has
   * something to return.
   */
  static class Box extends BlockEntity implements net.minecraft.world.Container {
    Box() { super(ZERO, CHEST.defaultBlockState()); }
    public int getContainerSize() { return 0; }
    public ItemStack getItem(int i) { return ItemStack.EMPTY; }
    public void setItem(int i, ItemStack s) { }
  }

  @Test // Jade hides stale chests and broken handlers
  void inventories() {
    var lv = TestGame.server().overworld();
    lv.setBlock(ZERO, CHEST.defaultBlockState(), 3);
    lv.setBlockEntity(new Box());
    // This accessor is captured before the second setBlockEntity call, so it points at a block
    // entity that is no longer the one in the level.
    var stale = new BlockAccessor(lv, ZERO);
    var box = new Box();
    lv.setBlockEntity(box);
    var live = new BlockAccessor(lv, ZERO);
    assertSame(items, findItemHandler(live));
    assertSame(box, findContainer(live));
    assertNull(findItemHandler(stale));
    assertNull(findContainer(stale));
    // This handler throws when a slot is read, and the lookup must then yield null instead of
    // passing the exception on.
    items = new IItemHandler() {
      public int getSlots() { return 1; }
      public ItemStack getStackInSlot(int i) { throw new IllegalStateException(); }
      public ItemStack extractItem(int i, int n, boolean b) { return null; }
    };
    assertNull(findItemHandler(live));
    // A negative slot count must also give null.
    items = new ItemStackHandler(0) { public int getSlots() { return -1; } };
    assertNull(findItemHandler(live));
  }
}

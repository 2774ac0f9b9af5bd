// Stand-in for Minecraft: a menu kind.
package net.minecraft.world.inventory;

public class MenuType<T extends AbstractContainerMenu> {
  public static final MenuType<InventoryMenu> INVENTORY = new MenuType<>();
  public static final MenuType<MerchantMenu> MERCHANT = new MenuType<>();
}

// Stand-in for Minecraft: a player: inventory, menus, experience.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;
import java.util.OptionalInt;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.inventory.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.scores.ScoreHolder;

public abstract class Player extends LivingEntity implements ScoreHolder {
  private final GameProfile gameProfile;
  private final Inventory inventory = new Inventory(this);
  private final PlayerEnderChestContainer enderChest = new PlayerEnderChestContainer();
  public final InventoryMenu inventoryMenu;
  public AbstractContainerMenu containerMenu;
  public int experienceLevel;
  public float experienceProgress;
  public int totalExperience;
  private boolean shiftKeyDown;
  protected Player(Level level, GameProfile profile) {
    super(EntityType.PLAYER, level, 20);
    this.gameProfile = profile;
    setUUID(profile.getId());
    inventoryMenu = new InventoryMenu(inventory, !level.isClientSide, this);
    containerMenu = inventoryMenu;
  }
  public abstract boolean isCreative();
  public abstract boolean isSpectator();
  public GameProfile getGameProfile() { return gameProfile; }
  public String getScoreboardName() { return gameProfile.getName(); }
  public Component getDisplayName() { return Component.literal(gameProfile.getName()); }
  public Inventory getInventory() { return inventory; }
  public PlayerEnderChestContainer getEnderChestInventory() { return enderChest; }
  public ItemStack getItemInHand(InteractionHand hand) { return hand == InteractionHand.MAIN_HAND ? inventory.getSelected() : inventory.offhand.get(0); }
  public void setItemInHand(InteractionHand hand, ItemStack stack) {
    if (hand == InteractionHand.MAIN_HAND) inventory.items.set(inventory.selected, stack);
    else inventory.offhand.set(0, stack);
  }
  public ItemStack getMainHandItem() { return getItemInHand(InteractionHand.MAIN_HAND); }
  public ItemStack getOffhandItem() { return getItemInHand(InteractionHand.OFF_HAND); }
  public boolean isShiftKeyDown() { return shiftKeyDown; }
  public void setShiftKeyDown(boolean down) { shiftKeyDown = down; }
  public boolean isSecondaryUseActive() { return shiftKeyDown; }
  public void displayClientMessage(Component message, boolean actionBar) { }
  public void awardStat(ResourceLocation stat) { }
  public OptionalInt openMenu(MenuProvider provider) { return OptionalInt.empty(); }
  public void closeContainer() {
    containerMenu.removed(this);
    containerMenu = inventoryMenu;
  }
  public int getXpNeededForNextLevel() {
    return experienceLevel >= 30 ? 112 + (experienceLevel - 30) * 9 : experienceLevel >= 15 ? 37 + (experienceLevel - 15) * 5 : 7 + experienceLevel * 2;
  }
  /**
   * Rebuilds the level from total points and never adds to the score; the game's method also
   * raises the score and shifts progress level by level.
   */
  public void giveExperiencePoints(int points) {
    long have = Math.max(0, points + pointsInto() + Math.round(experienceProgress * getXpNeededForNextLevel()));
    experienceLevel = 0;
    totalExperience = (int) Math.min(Integer.MAX_VALUE, Math.max(0, totalExperience + points));
    while (have >= getXpNeededForNextLevel()) {
      have -= getXpNeededForNextLevel();
      experienceLevel++;
    }
    experienceProgress = (float) have / getXpNeededForNextLevel();
  }
  private long pointsInto() {
    long sum = 0;
    int level = experienceLevel;
    for (experienceLevel = 0; experienceLevel < level; experienceLevel++) sum += getXpNeededForNextLevel();
    return sum;
  }
}

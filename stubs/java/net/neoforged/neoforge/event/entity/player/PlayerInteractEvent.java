// Stand-in for NeoForge: a player using a hand on a block, in the air or on an entity.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.world.*;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.ICancellableEvent;

public abstract class PlayerInteractEvent extends PlayerEvent implements ICancellableEvent {
  private final InteractionHand hand;
  private final BlockPos pos;
  private InteractionResult cancellationResult = InteractionResult.PASS;
  protected PlayerInteractEvent(Player player, InteractionHand hand, BlockPos pos) {
    super(player);
    this.hand = hand;
    this.pos = pos;
  }
  public InteractionHand getHand() { return hand; }
  public ItemStack getItemStack() { return getEntity().getItemInHand(hand); }
  public BlockPos getPos() { return pos; }
  public Level getLevel() { return getEntity().level(); }
  public InteractionResult getCancellationResult() { return cancellationResult; }
  public void setCancellationResult(InteractionResult result) { cancellationResult = result; }
  public static class RightClickBlock extends PlayerInteractEvent {
    /**
     * Takes no hit result, so there is no face or hit position; NeoForge builds this event from a
     * BlockHitResult.
     */
    public RightClickBlock(Player player, InteractionHand hand, BlockPos pos) { super(player, hand, pos); }
  }
  public static class RightClickItem extends PlayerInteractEvent {
    public RightClickItem(Player player, InteractionHand hand) { super(player, hand, player.blockPosition()); }
  }
  public static class EntityInteract extends PlayerInteractEvent {
    private final Entity target;
    public EntityInteract(Player player, InteractionHand hand, Entity target) {
      super(player, hand, target.blockPosition());
      this.target = target;
    }
    public Entity getTarget() { return target; }
  }
  public static class EntityInteractSpecific extends PlayerInteractEvent {
    private final Entity target;
    /**
     * No local hit position here; NeoForge also takes and exposes where on the entity it was hit.
     */
    public EntityInteractSpecific(Player player, InteractionHand hand, Entity target) {
      super(player, hand, target.blockPosition());
      this.target = target;
    }
    public Entity getTarget() { return target; }
  }
}

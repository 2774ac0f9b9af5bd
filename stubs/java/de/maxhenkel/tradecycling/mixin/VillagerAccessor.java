// Stand-in for TradeCycling: its invoker of Villager's private updateSpecialPrices.
package de.maxhenkel.tradecycling.mixin;

import net.minecraft.world.entity.player.Player;

public interface VillagerAccessor {
  void invokeUpdateSpecialPrices(Player player);
}

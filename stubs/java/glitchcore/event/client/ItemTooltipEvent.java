// Stand-in for GlitchCore: a tooltip event.
package glitchcore.event.client;

public record ItemTooltipEvent(net.minecraft.world.item.ItemStack getStack, net.minecraft.world.entity.player.Player getPlayer, java.util.List<net.minecraft.network.chat.Component> getTooltip) {
}

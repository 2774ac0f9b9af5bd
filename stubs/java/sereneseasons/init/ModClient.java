// Stand-in for Serene Seasons: calendar tooltip.
package sereneseasons.init;

public class ModClient {
  public static void onItemTooltip(glitchcore.event.client.ItemTooltipEvent event) {
    var p = event.getPlayer();
    if (event.getStack().is(sereneseasons.api.SSItems.CALENDAR) && p != null && ModConfig.seasons.isDimensionWhitelisted(p.level().dimension())) {
      var s = sereneseasons.api.season.SeasonHelper.getSeasonState(p.level());
      int d = Math.max(1, s.getSeasonDuration()), t = s.getSeasonCycleTicks();
      event.getTooltip().add(net.minecraft.network.chat.Component.translatable("desc.sereneseasons.ticks_left", d - t % d));
    }
  }
}

// Stand-in for Serene Seasons: season state.
package sereneseasons.api.season;

import sereneseasons.season.*;

public class SeasonHelper {
  public static ISeasonState getSeasonState(net.minecraft.world.level.Level level) {
    var clock = level.isClientSide() ? SeasonHandlerClient.cycleTicks : SeasonHandler.cycleTicks;
    return new State(sereneseasons.init.ModConfig.seasons.seasonDuration, clock.getOrDefault(level.dimension(), 0));
  }
  record State(int getSeasonDuration, int getSeasonCycleTicks) implements ISeasonState { }
}

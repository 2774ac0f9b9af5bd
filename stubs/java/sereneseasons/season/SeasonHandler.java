// Stand-in for Serene Seasons: server clock.
package sereneseasons.season;

import glitchcore.event.TickEvent;
import java.util.HashMap;
import net.minecraft.world.level.Level;

public class SeasonHandler {
  public static final HashMap<Level, Long> lastDayTimes = new HashMap<>();
  public static final HashMap<Object, Integer> cycleTicks = new HashMap<>();
  public static void onLevelTick(TickEvent.Level event) {
    var l = event.getLevel();
    if (event.getPhase() != TickEvent.Phase.START || l.isClientSide()) return;
    Long last = lastDayTimes.put(l, l.getDayTime());
    if (last != null) cycleTicks.put(l.dimension(), Math.floorMod(cycleTicks.getOrDefault(l.dimension(), 0) + (int) (l.getDayTime() - last), 4 * sereneseasons.init.ModConfig.seasons.seasonDuration));
  }
}

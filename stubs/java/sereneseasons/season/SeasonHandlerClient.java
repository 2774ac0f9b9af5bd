// Stand-in for Serene Seasons: client clock.
package sereneseasons.season;

import glitchcore.event.TickEvent;
import java.util.HashMap;

public class SeasonHandlerClient {
  public static final HashMap<Object, Integer> cycleTicks = new HashMap<>();
  public static void onClientTick(TickEvent.Level event) {
    if (event.getPhase() == TickEvent.Phase.END) cycleTicks.compute(event.getLevel().dimension(), (k, t) -> t == null ? 0 : t + 1);
  }
}

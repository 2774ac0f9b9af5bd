// Stand-in for Serene Seasons: a season state.
package sereneseasons.api.season;

public interface ISeasonState {
  int getSeasonDuration();
  int getSeasonCycleTicks();
}

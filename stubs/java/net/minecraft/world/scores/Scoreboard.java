// Stand-in for Minecraft: objectives, display slots and scores.
package net.minecraft.world.scores;

import java.util.*;
import java.util.function.Consumer;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.numbers.NumberFormat;
import net.minecraft.world.scores.criteria.ObjectiveCriteria;

public class Scoreboard {
  private final Map<String, Objective> objectives = new LinkedHashMap<>();
  private final Map<DisplaySlot, Objective> displayed = new EnumMap<>(DisplaySlot.class);
  private final Map<String, Map<Objective, int[]>> scores = new HashMap<>();
  public Objective getObjective(String name) { return objectives.get(name); }
  public Objective addObjective(String name, ObjectiveCriteria criteria, Component displayName, ObjectiveCriteria.RenderType renderType,
                 boolean displayAutoUpdate, NumberFormat numberFormat) {
    if (objectives.containsKey(name)) throw new IllegalArgumentException("An objective with the name '" + name + "' already exists!");
    // displayAutoUpdate and numberFormat are ignored here, though vanilla keeps both on the
    // objective.
    Objective objective = new Objective(name, criteria, displayName, renderType);
    objectives.put(name, objective);
    return objective;
  }
  public Objective getDisplayObjective(DisplaySlot slot) { return displayed.get(slot); }
  public void setDisplayObjective(DisplaySlot slot, Objective objective) {
    if (objective == null) displayed.remove(slot);
    else displayed.put(slot, objective);
  }
  public ScoreAccess getOrCreatePlayerScore(ScoreHolder holder, Objective objective) {
    int[] score = scores.computeIfAbsent(holder.getScoreboardName(), k -> new HashMap<>()).computeIfAbsent(objective, k -> new int[1]);
    return new ScoreAccess() {
      public int get() { return score[0]; }
      public void set(int value) { score[0] = value; }
    };
  }
  public Integer getScore(ScoreHolder holder, Objective objective) {
    int[] score = scores.getOrDefault(holder.getScoreboardName(), Map.of()).get(objective);
    return score == null ? null : score[0];
  }
  public void forAllObjectives(ObjectiveCriteria criteria, ScoreHolder holder, Consumer<ScoreAccess> action) {
    objectives.values().stream().filter(o -> o.getCriteria() == criteria).forEach(o -> action.accept(getOrCreatePlayerScore(holder, o)));
  }
}

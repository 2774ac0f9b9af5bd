// Stand-in for TFMG: an electric block running each scheduled action once per tick.
package com.drmangotea.tfmg.content.electricity.base;

import java.util.*;
import java.util.function.Consumer;

public interface IElectric {
  List<Consumer<Integer>> getScheduledActions();
  int getVoltage();
  default void tickElectricity() {
    List<Consumer<Integer>> actions = getScheduledActions(), ran = new ArrayList<>();
    actions.forEach(action -> { action.accept(getVoltage()); ran.add(action); });
    actions.removeAll(ran);
  }
}

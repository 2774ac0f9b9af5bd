// Stand-in for Copycats+: its EMI plugin.
package com.copycatsplus.copycats.compat.recipe_viewers;

public class CopycatsEMI {
  public void register(dev.emi.emi.api.EmiRegistry registry) { }
  public static void refreshItemList() {
    dev.emi.emi.registry.EmiStackList.stacks.removeIf(s -> !com.copycatsplus.copycats.config.FeatureToggle.isEnabled(s.getId()));
  }
}

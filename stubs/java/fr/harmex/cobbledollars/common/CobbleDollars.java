// Stand-in for CobbleDollars: config and wallets.
package fr.harmex.cobbledollars.common;

import java.util.*;

public final class CobbleDollars {
  public static final CobbleDollars INSTANCE = new CobbleDollars();
  private final Config config = new Config();
  public final Map<UUID, Long> wallets = new HashMap<>();
  public Config getConfig() { return config; }
  public static final class Config {
    public double cobbleDollarsIncomeMultiplier = 1;
    public double getCobbleDollarsIncomeMultiplier() { return cobbleDollarsIncomeMultiplier; }
  }
}

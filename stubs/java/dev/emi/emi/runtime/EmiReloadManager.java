// Stand-in for EMI: reloads, counted.
package dev.emi.emi.runtime;

public class EmiReloadManager {
  public static int reloads;
  public static void reload() { reloads++; }
}

// Stand-in for EMI: the listed stacks.
package dev.emi.emi.registry;

public class EmiStackList {
  public static java.util.List<dev.emi.emi.api.stack.EmiStack> stacks = new java.util.ArrayList<>();
}

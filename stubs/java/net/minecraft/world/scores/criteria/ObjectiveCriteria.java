// Stand-in for Minecraft: what drives an objective's scores.
package net.minecraft.world.scores.criteria;

public record ObjectiveCriteria(String getName) {
  /**
   * Vanilla criteria also carry a read-only flag and a default render type; these carry only a
   * name.
   */
  public static final ObjectiveCriteria DUMMY = new ObjectiveCriteria("dummy");
  public static final ObjectiveCriteria DEATH_COUNT = new ObjectiveCriteria("deathCount");
  public static final ObjectiveCriteria TRIGGER = new ObjectiveCriteria("trigger");
  public enum RenderType { INTEGER, HEARTS }
}

// Stand-in for GlitchCore: tick events.
package glitchcore.event;

public class TickEvent {
  public enum Phase { START, END }
  public record Level(Phase getPhase, net.minecraft.world.level.Level getLevel) { }
}

// Stand-in for Minecraft: read and write access to one score.
package net.minecraft.world.scores;

public interface ScoreAccess {
  int get();
  void set(int value);
  default void increment() { set(get() + 1); }
}

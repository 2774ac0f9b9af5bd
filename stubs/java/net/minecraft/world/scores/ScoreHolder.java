// Stand-in for Minecraft: something that has scores.
package net.minecraft.world.scores;

public interface ScoreHolder {
  String getScoreboardName();
}

// Stand-in for Jade: what the player is looking at.
package snownee.jade.api;

import net.minecraft.world.level.Level;

public interface Accessor<T> {
  Level getLevel();
}

/*
 * Calls the claim mod's projectile block-impact hook with a claim lookup that returns an owner for
 * every chunk. Checks that an empty Poke Ball thrown by a player gets through. An owner-less ball
 * and any other projectile are stopped.
 */
package net.cylania.wanderlustcompat;

import static org.junit.jupiter.api.Assertions.*;

import com.cobblemon.mod.common.entity.pokeball.EmptyPokeBallEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.phys.BlockHitResult;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.condition.EnabledIfSystemProperty;
import xaero.pac.common.server.claims.protection.ChunkProtection;

/**
 * Runs only when the wanderlust.pack system property matches the regex, where each dot matches any
 * character.
 */
@EnabledIfSystemProperty(named = "wanderlust.pack", matches = ".*1.7.3.*")
class PokeBallTest {
  final net.minecraft.server.level.ServerPlayer p = TestGame.join(TestGame.server(), "P");

  /**
   * Sets P as owner only when thrown is true, then returns the hook's result, which the tests
   * treat as whether the ball was stopped.
   */
  boolean stopped(Projectile ball, boolean thrown) {
    if (thrown) ball.setOwner(p);
    return new ChunkProtection().onProjectileBlockImpact((l, c) -> new java.util.UUID(0, 0), ball, new BlockHitResult(null, null, BlockPos.ZERO, false));
  }

  @Test // players' empty Poke Balls land on claimed blocks
  void thrownBalls() {
    assertFalse(stopped(new EmptyPokeBallEntity(null, p.level()), true));
    assertTrue(stopped(new Projectile(null, p.level()) {}, true) && stopped(new EmptyPokeBallEntity(null, p.level()), false));
  }
}

/*
 * Checks the thawing torch. It clears snow and ice within range over successive ticks and keeps
 * vanilla and seasonal ice from forming there. Its torch record survives chunk reloads, saves and
 * off-thread chunk loads.
 */
package net.cylania.wanderlustcompat.snow;

import static net.minecraft.world.level.block.Blocks.*;
import static org.junit.jupiter.api.Assertions.*;

import com.Gabou.sereneseasonsplus.features.CommonSnowBlockFeature;
import java.util.List;
import net.cylania.wanderlustcompat.TestGame;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.neoforged.fml.loading.Launcher;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.level.ChunkEvent;
import org.junit.jupiter.api.Test;

class ThawingTorchTest {
  static BlockPos p(int x, int y, int z) { return new BlockPos(x, y, z); }
  static void set(Level l, int x, int y, int z, Block b) { l.setBlockAndUpdate(p(x, y, z), b.defaultBlockState()); }
  static Block at(Level l, int x, int y, int z) { return l.getBlockState(p(x, y, z)).getBlock(); }
  static List<Block> col(Level l, int x) { return List.of(at(l, x, 0, 0), at(l, x, 1, 3), at(l, x, 0, 5)); }
  static Block t() { return ThawingTorches.TORCH.get(); }

  /**
   * Walks the 81 cells with x²+z² ≤ 25 around the origin, optionally placing snow, and counts the
   * snow left.
   */
  static int snow(Level l, boolean put) {
    int n = 0;
    for (int x = -5; x < 6; x++) for (int z = -5; z < 6; z++) if (x * x + z * z < 26) {
      if (put) set(l, x, 0, z, SNOW);
      if (at(l, x, 0, z) == SNOW) n++;
    }
    return n;
  }

  // a torch thaws 64 blocks around, 128 columns a tick in all; chunk loads and saves keep the torch list.
  @Test
  void thaws() {
    var s = TestGame.server(); var o = s.overworld();
    var ls = List.of(o, s.getLevel(Level.NETHER));
    // The torch replaces the centre cell, so each level starts with 80 snow.
    for (var l : ls) { snow(l, true); set(l, 0, 0, 0, t()); }
    set(o, 70, 0, 0, SNOW); set(o, 0, 0, 60, WATER); set(o, 0, 1, 60, ICE);
    s.tickServer();
    for (var l : ls) assertEquals(17, snow(l, false));
    for (int i = 0; i < 210; i++) s.tickServer();
    // After 211 ticks all the disc snow is gone, snow 70 away stays, and ice 60 away above water
    // has become water.
    assertEquals(List.of(0, SNOW, WATER), List.of(snow(o, false), at(o, 70, 0, 0), at(o, 0, 1, 60)));
    set(o, 0, 0, 0, AIR);
    set(o, 20, 0, 0, t());
    o.unloadChunk(1, 0);
    o.getChunk(1, 0);
    var c = o.getChunk(9, 0);
    // The torch is set on the chunk directly, so only the posted load event records it.
    c.setBlockState(p(150, 0, 0), t().defaultBlockState(), false);
    NeoForge.EVENT_BUS.post(new ChunkEvent.Load(c, false));
    s.saveAll();
    var d = SnowWardData.get(Launcher.startServer(s.getServerDirectory(), s.getWorld()).overworld());
    // (200,0,0) is 50 from the torch at x 150, within 64, so the restarted world still knows that
    // torch.
    assertEquals(List.of(1, true), List.of(d.size(), d.protects(p(200, 0, 0))));
  }

  // no ice, snow or seasonal ice near a torch; seasonal ice there melts.
  @Test
  void noIce() {
    var o = TestGame.server().overworld();
    o.setBiome(new Biome(-1));
    set(o, 0, 0, 0, t());
    for (int x : new int[] {63, 65}) {
      set(o, x, 0, 0, WATER); set(o, x, 0, 3, STONE); set(o, x, 0, 5, WATER);
      o.tickPrecipitation(p(x, 0, 0)); o.tickPrecipitation(p(x, 0, 3));
      assertEquals(x > 64, CommonSnowBlockFeature.tryFreezeWaterAt(o, p(x, 0, 5)));
    }
    assertEquals(List.of(WATER, AIR, WATER), col(o, 63));
    assertEquals(List.of(ICE, SNOW, ICE), col(o, 65));
    set(o, 65, 0, 10, t());
    for (int i = 0; i < 9; i++) o.getServer().tickServer();
    assertEquals(List.of(ICE, AIR, WATER), col(o, 65));
    // Chunk 4 covers x 64 to 79, so its tracked ice columns are cleared too.
    assertTrue(o.getChunk(4, 0).sereneseasonsplus$getIceColumns().isEmpty());
  }

  @Test
  void offThreadChunkLoadsWaitForTheServer() throws Exception {
    var s = TestGame.server();
    var c = s.overworld().getChunk(3, 3);
    c.setBlockState(p(50, 0, 50), t().defaultBlockState(), false);
    var post = new Thread(() -> NeoForge.EVENT_BUS.post(new ChunkEvent.Load(c, false)));
    post.start();
    post.join();
    var d = SnowWardData.get(s.overworld());
    int before = d.size();
    s.tickServer();
    // A load event posted from another thread is not applied at once. The torch is recorded on the
    // next server tick.
    assertEquals(List.of(0, 1), List.of(before, d.size()));
  }
}

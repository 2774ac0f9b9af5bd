/*
 * Checks connector pathfinding and its cache, TFMG scheduled actions and accumulator output. Each
 * test gets five connectors wired a–b–c–d and a–e–d with a fresh path manager, so the shortest
 * route from a to d runs through e.
 */
package net.cylania.wanderlustcompat.electricity;

import static org.junit.jupiter.api.Assertions.*;

import com.drmangotea.tfmg.content.electricity.base.IElectric;
import java.util.*;
import java.util.function.Consumer;
import org.antarcticgardens.cna.config.CNAConfig;
import org.antarcticgardens.cna.content.electricity.connector.AbstractElectricalConnector;
import org.antarcticgardens.cna.content.electricity.network.NetworkPathManager;
import net.minecraft.core.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.neoforge.capabilities.*;
import org.antarcticgardens.cna.content.electricity.network.NetworkEnergyStorage;
import org.antarcticgardens.esl.neoforge.energy.E2FEnergyStorageAdapter;
import org.junit.jupiter.api.Test;

class ElectricityTest {
  static class C extends AbstractElectricalConnector {}
  final C a = new C(), b = new C(), c = new C(), d = new C(), e = new C();
  final NetworkPathManager m = new NetworkPathManager();

  { link(a, b, c, d); link(a, e, d); }

  /**
   * Links each node to the next with 5 as the connection argument, so link(a, d) adds one direct
   * edge.
   */
  static void link(C... n) { for (int i = 1; i < n.length; i++) n[i - 1].connectWithoutNetworking(n[i], 5); }

  @Test // routes are found once, then reused
  void routes() {
    var p = m.findConductiblePath(a, d);
    assertEquals(List.of(a, e, d), p.getNodes());
    assertSame(p, m.findConductiblePath(a, d));
  }

  @Test
  void cachesDrop() {
    m.findConductiblePath(a, d);
    // Setting e's entry for d to 0 invalidates the cached route. This lookup then returns null
    // rather than falling back through b and c.
    e.getConnectedConnectors().put(d, 0L);
    assertNull(m.findConductiblePath(a, d));
    a.disconnect(e);
    assertEquals(List.of(a, b, c, d), m.findConductiblePath(a, d).getNodes());
    var depth = CNAConfig.getServer().maxPathfindingDepth;
    // A depth of 2 is too shallow for the three hops a–b–c–d. The depth is reset to 32 before
    // asserting, so the shared config is restored even if the assertion fails.
    depth.set(2);
    var shallow = m.findConductiblePath(a, d);
    depth.set(32);
    assertNull(shallow);
    assertNull(m.findConductiblePath(a, new C()));
    m.findConductiblePath(a, d);
    // A new direct link replaces the cached route.
    link(a, d);
    assertEquals(List.of(a, d), m.findConductiblePath(a, d).getNodes());
  }

  @Test // TFMG actions scheduled mid-batch wait a tick
  void scheduledActions() {
    record Wire(List<Consumer<Integer>> getScheduledActions, int getVoltage) implements IElectric {}
    var block = new Wire(new ArrayList<>(), 0);
    var todo = block.getScheduledActions();
    // This action schedules another one during the tick. The new action waits for the next tick,
    // so one entry remains.
    todo.add(v -> todo.add(w -> {}));
    block.tickElectricity();
    assertEquals(1, todo.size());
    block.tickElectricity();
    assertTrue(todo.isEmpty());
  }

  @Test // an accumulator sends its maximum output into a network at once; a fuller network gets only what fits
  void accumulatorOutput() {
    var level = new Level(Level.OVERWORLD, false);
    var acc = new com.mrh0.createaddition.blocks.modular_accumulator.ModularAccumulatorBlockEntity(BlockPos.ZERO, Blocks.STONE.defaultBlockState());
    level.setBlockEntity(acc);
    level.setBlock(BlockPos.ZERO.relative(Direction.EAST), Blocks.DIRT.defaultBlockState(), 3);
    acc.getEnergy().receiveEnergy(5000, false);
    for (long room : new long[] {5000, 600}) {
      var net = new NetworkEnergyStorage(room);
      // Registering the dirt capability again on each pass points the east neighbour at this
      // pass's network.
      new RegisterCapabilitiesEvent().registerBlock(Capabilities.EnergyStorage.BLOCK, (l, p, st, be, side) -> new E2FEnergyStorageAdapter(net), Blocks.DIRT);
      int before = acc.getEnergy().extractEnergy(9999, true);
      acc.tickOutputSide(Direction.EAST);
      // Output is capped at 1000 a tick: room for 5000 takes 1000, room for 600 takes 600, and the
      // accumulator loses exactly that amount.
      assertEquals(Math.min(room, 1000), net.getAmount());
      assertEquals(before - net.getAmount(), acc.getEnergy().extractEnergy(9999, true));
    }
  }
}

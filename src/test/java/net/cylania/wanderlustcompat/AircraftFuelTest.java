/*
 * Tests the fuel canister: filling from a block's fluid tank, pouring back while sneaking,
 * refusals, and burning in an engine vehicle. The fixtures are static and shared across tests. T
 * is a 20000 mB tank, exposed as the fluid handler capability of block B. P is a server player in
 * level L, and C is a client level. use resets T, places a block at the origin and uses P's held
 * stack on it. can builds canister stacks, and burn runs one refuel on a fresh vehicle.
 */
package net.cylania.wanderlustcompat;

import static com.drmangotea.tfmg.registry.TFMGFluids.DIESEL;
import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static net.minecraft.world.InteractionResult.*;
import static net.minecraft.world.level.material.Fluids.*;
import static org.junit.jupiter.api.Assertions.*;

import immersive_aircraft.entity.EngineVehicle;
import immersive_aircraft.entity.inventory.VehicleInventoryDescription;
import immersive_aircraft.util.Utils;
import java.util.*;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.*;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.*;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.neoforge.capabilities.*;
import net.neoforged.neoforge.fluids.*;
import net.neoforged.neoforge.fluids.capability.templates.FluidTank;
import org.junit.jupiter.api.Test;

class AircraftFuelTest {
  static FluidTank T = new FluidTank(20000);
  /**
   * The static initializer registers T as B's fluid handler for every side, so any placed B
   * reports that one tank.
   */
  static Block B = new Block(Block.Properties.of());
  static ServerPlayer P = TestGame.join(TestGame.server(), "f");
  static Level L = P.level(), C = new ClientLevel(Level.OVERWORLD);
  static { new RegisterCapabilitiesEvent().registerBlock(Capabilities.FluidHandler.BLOCK, (l, p, s, e, d) -> T, B); }

  static Object use(Level l, ServerPlayer p, Block b, Fluid f) {
    // Every call starts T at 9000 mB. Filling an 8000 mB canister leaves 1000, and pouring 8000
    // back gives 17000.
    T.setFluid(new FluidStack(f, 9000));
    l.setBlock(BlockPos.ZERO, b.defaultBlockState(), 3);
    // The stack always comes from P, even when p is null, so the null-player case still holds a
    // canister.
    var s = P.getMainHandItem();
    return s.useOn(new UseOnContext(l, p, MAIN_HAND, s, new BlockHitResult(null, Direction.UP, BlockPos.ZERO, false)));
  }

  static ItemStack can(Fluid f, int n) {
    var s = new ItemStack(AircraftFuel.CANISTER.get(), n);
    // Content is always 8000 mB of f, whatever the count n. With EMPTY this is an empty canister.
    s.set(AircraftFuel.CONTENT.get(), SimpleFluidContent.copyOf(new FluidStack(f, 8000)));
    return s;
  }

  static EngineVehicle burn(Level l, ItemStack s) {
    var v = new EngineVehicle(EntityType.ITEM, l, new VehicleInventoryDescription().addSlot(VehicleInventoryDescription.BOILER));
    v.getInventory().setItem(0, s);
    // A single refuel call on slot 0, the only inventory slot the vehicle has.
    v.refuel(0);
    return v;
  }

  @Test // the canister fills from a tank; sneaking pours it back
  void canisterFillsAndPours() {
    P.setItemInHand(MAIN_HAND, can(EMPTY, 1));
    assertEquals(CONSUME, use(L, P, B, DIESEL));
    var tip = new ArrayList<net.minecraft.network.chat.Component>();
    AircraftFuel.CANISTER.get().appendHoverText(P.getMainHandItem(), null, tip, null);
    assertEquals(1000, T.getFluidAmount());
    assertTrue(tip.toString().matches("\\[Diesel: 8000 / 8000 mB, Use on .*, Burns in aircraft engines]"));
    P.setShiftKeyDown(true);
    assertEquals(CONSUME, use(L, P, B, DIESEL));
    assertEquals(17000, T.getFluidAmount());
    var empty = new ArrayList<net.minecraft.network.chat.Component>();
    AircraftFuel.CANISTER.get().appendHoverText(P.getMainHandItem(), null, empty, null);
    assertEquals("Empty (0 / 8000 mB)", empty.get(0).getString());
  }

  @Test
  void otherUsesMoveNothing() {
    P.setItemInHand(MAIN_HAND, can(EMPTY, 1));
    // In order, these are the wrong fluid, a block without the capability, no player, and a client
    // level. The expected results are FAIL, PASS, PASS and SUCCESS, and none of them moves fluid,
    // so T keeps its 9000.
    var uses = List.of(use(L, P, B, WATER), use(L, P, Blocks.STONE, DIESEL), use(L, null, B, DIESEL), use(C, P, B, DIESEL));
    assertEquals(List.of(FAIL, PASS, PASS, SUCCESS), uses);
    assertEquals(9000, T.getFluidAmount());
  }

  @Test // engines burn 1 mB for 20 ticks
  void engineBurnsCanister() {
    var v = burn(L, can(DIESEL, 1));
    var left = v.getInventory().getItem(0).get(AircraftFuel.CONTENT.get()).getAmount();
    // One refuel gives 20 ticks for 1 mB, leaving 7999 in the canister.
    assertEquals(List.of(1, 20, 7999), List.of(Utils.getFuelTime(can(DIESEL, 1)), v.getFuel(0), left));
    for (int i = 0; i < 60; i++) v.refuel(0);
    assertEquals(1000, v.getFuel(0));
    try {
      // The finally block clears the override with null, so later tests see the default rate
      // again.
      TestGame.config("wanderlust-aircraft-fuel.toml", "dieselTicksPerMb = 30\n");
      assertEquals(30, burn(L, can(DIESEL, 1)).getFuel(0));
    } finally {
      TestGame.config("wanderlust-aircraft-fuel.toml", null);
    }
  }

  @Test
  void stacksWaterAndClientsBurnNothing() {
    // A stack of two reports zero fuel time. Two-stacks, water, and a client-level vehicle all
    // leave the engine at zero.
    assertEquals(0, Utils.getFuelTime(can(DIESEL, 2)));
    for (var v : List.of(burn(L, can(DIESEL, 2)), burn(L, can(WATER, 1)), burn(C, can(DIESEL, 1)))) assertEquals(0, v.getFuel(0));
  }
}

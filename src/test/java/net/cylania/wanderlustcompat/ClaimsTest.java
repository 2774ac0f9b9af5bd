/*
 * Tests claim exceptions for vehicles and corpses. Each test instance claims chunk (0, 0) in the
 * overworld for owner, and unclaim releases it by claiming for null. stopped asks the ftbchunks
 * claim manager whether guest's interaction with a target is prevented. use opens both vehicles'
 * menus for a player and reports five flags. blocked runs the xaero ChunkProtection entity check
 * against a corpse with a chosen owner UUID.
 */
package net.cylania.wanderlustcompat;

import static dev.ftb.mods.ftbchunks.api.Protection.*;
import static net.minecraft.world.InteractionHand.*;
import static org.junit.jupiter.api.Assertions.*;

import com.talhanation.smallships.world.entity.ship.ContainerShip;
import com.talhanation.smallships.world.entity.ship.hitbox.ShipPartEntity;
import de.maxhenkel.corpse.entities.CorpseEntity;
import dev.ftb.mods.ftbchunks.data.ClaimedChunkManagerImpl;
import immersive_aircraft.entity.InventoryVehicleEntity;
import immersive_aircraft.entity.inventory.VehicleInventoryDescription;
import immersive_aircraft.screen.VehicleScreenHandler;
import java.util.*;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.ChunkPos;
import net.neoforged.neoforge.common.util.FakePlayer;
import org.junit.jupiter.api.*;
import xaero.pac.common.server.claims.protection.ChunkProtection;

class ClaimsTest {
  final ServerLevel lv = TestGame.server().overworld();
  final ServerPlayer owner = TestGame.join(lv.getServer(), "O"), guest = TestGame.join(lv.getServer(), "G");
  final ContainerShip ship = new ContainerShip(null, lv);
  final InventoryVehicleEntity air = new InventoryVehicleEntity(null, lv, new VehicleInventoryDescription());
  final ClaimedChunkManagerImpl claims = ClaimedChunkManagerImpl.getInstance();

  { claims.claim(lv, new ChunkPos(0, 0), owner.getUUID()); }

  @AfterEach
  void unclaim() { claims.claim(lv, new ChunkPos(0, 0), null); }

  boolean stopped(Entity target, boolean entity) {
    // The flag picks INTERACT_ENTITY or INTERACT_BLOCK. The position is the target's own block
    // position, inside the claimed chunk.
    return claims.shouldPreventInteraction(guest, MAIN_HAND, target.blockPosition(), entity ? INTERACT_ENTITY : INTERACT_BLOCK, target);
  }

  @Test // guests board vehicles in claims
  void boarding() { assertFalse(stopped(ship, true) || stopped(new ShipPartEntity(ship), true) || stopped(air, true)); }

  @Test
  void othersStayProtected() {
    // A block interaction with the ship and an entity interaction with a plain entity stay
    // protected. Sneaking, or holding stone at the aircraft, also loses the exception.
    assertTrue(stopped(ship, false) && stopped(new Entity(null, lv), true));
    guest.setShiftKeyDown(true);
    assertTrue(stopped(ship, true));
    guest.setShiftKeyDown(false);
    guest.setItemInHand(MAIN_HAND, new net.minecraft.world.item.ItemStack(net.minecraft.world.item.Items.STONE));
    assertTrue(stopped(air, true));
  }

  String use(ServerPlayer p) {
    ship.openCustomInventoryScreen(p);
    // The ship result is captured before the aircraft menu opens, because that second open
    // replaces containerMenu.
    boolean opened = p.containerMenu != p.inventoryMenu;
    air.openInventory(p);
    return "" + List.of(opened, p.containerMenu != p.inventoryMenu, ship.stillValid(p), air.stillValid(p), new VehicleScreenHandler(0, air).stillValid(p));
  }

  @Test // vehicle menus follow claims
  void storage() {
    var denied = use(guest);
    // Clears the claim mid-test, so both later calls run unclaimed. The guest is denied all five
    // flags only inside the claim.
    unclaim();
    assertEquals(List.of("[false, false, false, false, false]", "[true, true, true, true, true]", "[true, true, true, true, true]"), List.of(denied, use(owner), use(guest)));
  }

  boolean blocked(Entity who, UUID corpseOf) { return blocked(who, corpseOf, false); }

  boolean blocked(Entity who, UUID corpseOf, boolean attack) {
    var corpse = new CorpseEntity(null, lv);
    corpse.setCorpseUUID(corpseOf);
    // The data argument resolves every lookup to the all-zero UUID. The same entity is passed as
    // both the direct and the indirect interactor.
    return new ChunkProtection().onEntityInteraction((l, c) -> new UUID(0, 0), who, who, corpse, null, MAIN_HAND, attack, true, true);
  }

  @Test // players open their own corpse in a claim
  void corpses() {
    var id = guest.getUUID();
    assertFalse(blocked(guest, id));
    // These stay blocked: another player's corpse, a fake player with guest's profile, an
    // ownerless corpse, and an attack on one's own corpse.
    assertTrue(blocked(owner, id) && blocked(new FakePlayer(lv, guest.getGameProfile()), id) && blocked(guest, null) && blocked(guest, id, true));
  }
}

/*
 * Holds one small check per third-party mod fix. Each check calls that mod's own entry point
 * directly and asserts the patched result. The static initialiser loads the mod first. It then
 * registers a sapling item and a boolean data component under the ids that the fixes look for.
 */
package net.cylania.wanderlustcompat;

import static com.cobblemon.mod.common.CobblemonItems.POKE_BALL;
import static net.minecraft.core.component.DataComponents.CUSTOM_DATA;
import static net.minecraft.world.item.component.CustomData.EMPTY;
import static org.junit.jupiter.api.Assertions.*;

import com.cobblemon.mod.common.api.spawning.detail.SpawnDetailPresets;
import java.util.*;
import net.minecraft.core.component.*;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.*;
import org.junit.jupiter.api.Test;

class ModFixesTest {
  static { TestGame.mod(); }
  static final Item SAPLING = Items.register("productivetrees:brown_amber_sapling", new Item(new Item.Properties()));
  static final DataComponentType<Boolean> CLOTH = net.minecraft.core.Registry.register(net.minecraft.core.registries.BuiltInRegistries.DATA_COMPONENT_TYPE,
      "twilightforest:emperors_cloth", DataComponentType.<Boolean>builder().build());

  static ResourceLocation id(String s) { return ResourceLocation.parse(s); }

  /**
   * Registers each named preset as an empty preset, then deserialises the entry from lenient JSON
   * and returns the preset names the adapter kept. Presets stay in the shared map until the caller
   * clears it.
   */
  static List<String> spawn(String entry, String... presets) {
    for (var n : presets) SpawnDetailPresets.INSTANCE.getPresets().put(id("cobblemon:" + n), new com.cobblemon.mod.common.api.spawning.preset.SpawnDetailPreset());
    return com.cobblemon.mod.common.util.adapters.SpawnDetailAdapter.INSTANCE.deserialize(com.google.gson.JsonParser.parseString("{" + entry + "}"), null, null).presets;
  }

  @Test
  void mythsSpawnsLoseMissingPresets() {
    var k = "context:submerged,presets:[underwater,ocean],id:";
    var s = "context:grounded,presets:[flowers],id:mythsandlegends-shaymin-1";
    // Presets registered by earlier calls are still present for later ones, so the non-myths entry
    // x also sees ocean and water. Shaymin loses flowers until flowers is registered.
    var r = List.of(spawn(k + "mythsandlegends-kyogre-1", "ocean", "water"), spawn(k + "x"), spawn(s), spawn(s, "flowers"));
    SpawnDetailPresets.INSTANCE.getPresets().clear();
    assertEquals("[[ocean, water], [ocean], [], [flowers]]", "" + r);
  }

  @Test
  void emptyCustomDataLeavesBalls() {
    var s = new ItemStack(POKE_BALL);
    var p = DataComponentPatch.builder().set(CUSTOM_DATA, EMPTY).build();
    var m = new PatchedDataComponentMap(POKE_BALL.components());
    m.set(CUSTOM_DATA, EMPTY);
    // All four ways of putting empty custom data on the stack must leave the component absent, not
    // present and empty.
    for (Runnable r : List.<Runnable>of(() -> s.set(CUSTOM_DATA, EMPTY), () -> s.applyComponents(p), () -> s.applyComponentsAndValidate(p), () -> s.applyComponents(m))) {
      r.run();
      assertFalse(s.has(CUSTOM_DATA));
    }
    // The stack must still compare equal to one built from the map that explicitly holds empty
    // custom data.
    assertTrue(ItemStack.isSameItemSameComponents(s, new ItemStack(POKE_BALL, 1, m)));
  }

  @Test
  void beautifyTradesOnlyForItsBotanist() {
    for (var p : List.of(io.github.suel_ki.beautify.core.init.TradesInit.BOTANIST, net.minecraft.world.entity.npc.VillagerProfession.FARMER)) {
      List<net.minecraft.world.entity.npc.VillagerTrades.ItemListing> l = new ArrayList<>();
      // Only the Beautify botanist's level-1 list may gain trades; the farmer's list must stay
      // empty.
      io.github.suel_ki.beautify.core.init.TradesInit.addCustomTrades(new net.neoforged.neoforge.event.village.VillagerTradesEvent(new it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap<>(Map.of(1, l)), p));
      assertEquals(p.name().startsWith("beautify"), !l.isEmpty());
    }
  }

  @Test
  void betterEndGuideIsAResourcePackBook() {
    var r = new vazkii.patchouli.common.book.BookRegistry();
    // The book JSON names only a custom item. The loaded book must use resource packs and must not
    // be marked as having no book.
    r.loadBook(null, id("a"), new java.io.StringReader("{custom_book_item:'betterend:guidebook'}"), false);
    var b = r.books.get(id("a"));
    assertTrue(b.useResourcePack && !b.noBook);
  }

  @Test
  void brownAmberTaskGetsItsSapling() {
    var tag = new net.minecraft.nbt.CompoundTag();
    // The nested item tag is a copy of the outer tag while it is still empty, so the task reads an
    // item with no id.
    tag.put("item", tag.copy());
    // For the fixed task id, the empty item becomes the brown amber sapling; for id 1 it stays
    // air.
    for (long i : new long[] {2193835513944068377L, 1}) {
      var t = new dev.ftb.mods.ftbquests.quest.task.ItemTask(i);
      t.readData(tag, null);
      assertEquals(i == 1 ? Items.AIR : SAPLING, t.itemStack.getItem());
    }
  }

  @Test
  void cobbleStatsSendsOnNegotiatedChannelsOnly() {
    var s = TestGame.server();
    var a = TestGame.join(s, "a");
    var b = TestGame.join(s, "b");
    // Only player a has the cobblestats channel, so only a's connection may record the payload.
    a.connection.channels.add(id("cobblestats:x"));
    CustomPacketPayload m = () -> new CustomPacketPayload.Type<>(id("cobblestats:x"));
    for (var p : List.of(a, b)) new io.github.flo12344.cobblestats.net.NeoForgeNetworkManager().sendToClient(p, m);
    assertEquals(List.of(List.of(m), List.of()), List.of(a.connection.sent, b.connection.sent));
  }

  @Test
  void emperorsClothArmourHasNoOutline() {
    var s = new ItemStack(Items.IRON_CHESTPLATE);
    s.set(CLOTH, true);
    // Armour carrying the emperor's cloth component must have an outline thickness of 0.
    assertEquals(0F, com.enchantedoutlines.mod.outline.ColorResolver.armorThickness(s));
  }

  @Test
  void fallingTreesAreNeverCulled() {
    assertTrue(new dev.pandasystems.fallingtrees.entity.TreeEntity(null, null).noCulling);
  }

  @Test
  void gardenerWaitsAtLeastFloors() {
    // Takes 50 samples of the random delay. All must lie from 240000 to 480000, and at least one
    // must be above 240000.
    var d = java.util.stream.IntStream.range(0, 50).map(i -> net.satisfy.bloomingnature.core.spawn.GardenerSpawner.delay()).summaryStatistics();
    assertTrue(d.getMin() >= 240000 && d.getMax() > 240000 && d.getMax() <= 480000);
  }

  @Test
  void jemiSlotsAlignThroughJei() {
    var b = new dev.emi.emi.jemi.impl.JemiRecipeSlotBuilder();
    b.setPosition(0, 0, 32, 32, mezz.jei.api.gui.placement.HorizontalAlignment.CENTER, mezz.jei.api.gui.placement.VerticalAlignment.BOTTOM);
    assertEquals(List.of(8, 16), List.of(b.x, b.y));
  }

  @Test
  void raidBossSyncWritesASnapshot() {
    var live = new ArrayList<>(List.of(UUID.randomUUID()));
    // Every string write appends a null to the list being serialised. The leading count must still
    // read back as 1, the list's size before writing began.
    var b = new net.minecraft.network.RegistryFriendlyByteBuf() {
      public net.minecraft.network.FriendlyByteBuf writeUtf(String s) {
        live.add(null);
        return super.writeUtf(s);
      }
    };
    new com.necro.raid.dens.common.network.packets.RaidBossSyncPacket(live).write(b);
    assertEquals(1, b.readVarInt());
  }

  @Test
  void smallShipsSkipsFilelessConfigs() {
    // A config built with no file must be skipped, which leaves CONFIG_FILES empty.
    com.talhanation.smallships.neoforge.common.CommonModBus.initRegisterConfigs(
        new net.neoforged.fml.event.config.ModConfigEvent.Loading(new net.neoforged.fml.config.ModConfig(null, null, null, "x")));
    assertTrue(com.talhanation.smallships.neoforge.common.CommonModBus.CONFIG_FILES.isEmpty());
  }
}

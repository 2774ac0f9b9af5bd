/*
 * Builds villager save tags in the older stack format, where each item has an id and a byte Count.
 * Each tag is loaded into a new villager, and the villager is saved again. The tests check that
 * the offers can be read afterwards, and that the first legacy Offers tag is kept under
 * WanderlustLegacyOffers and survives later loads.
 */
package net.cylania.wanderlustcompat;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.nbt.*;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;

class LegacyTradeRepairTest {
  static Villager v;

  static CompoundTag tag(String k, Tag t) { var c = new CompoundTag(); c.put(k, t); return c; }

  /**
   * Count is cast to a byte, so values above 127 would wrap; these tests only use 0, 1, 5 and 12.
   */
  static CompoundTag item(String id, int n) { var t = tag("Count", NumericTag.valueOf((byte) n)); t.putString("id", "minecraft:" + id); return t; }

  static CompoundTag offers(int emeralds, CompoundTag buyB) {
    var r = tag("buy", item("emerald", emeralds));
    r.put("buyB", buyB);
    r.put("sell", item("book", 1));
    var l = new ListTag();
    l.add(r);
    return tag("Recipes", l);
  }

  /**
   * Replaces the shared villager v on each call and returns what it saves. Callers read offers
   * from v and the backup from the returned tag.
   */
  static CompoundTag load(CompoundTag save) {
    v = EntityType.VILLAGER.create(TestGame.server().overworld());
    v.readAdditionalSaveData(save);
    var out = new CompoundTag();
    v.addAdditionalSaveData(out);
    return out;
  }

  // old trades (12 emeralds, air or empty buyB) load repaired; the first backup stays; 1.21 saves get none.
  @Test
  void legacyTrades() {
    var old = offers(12, item("air", 0));
    var out = load(tag("Offers", old.copy()));
    var o = v.getOffers().getFirst();
    assertTrue(o.getCostB().isEmpty() && o.getResult().is(Items.BOOK));
    assertEquals(12, o.getCostA().getCount());
    assertEquals(old, out.get("WanderlustLegacyOffers"));
    // A second legacy offer, this time with an emerald of count 0 as buyB, also loads. The stored
    // backup must still equal the first one.
    out.put("Offers", offers(5, item("emerald", 0)));
    out = load(out);
    assertEquals(5, v.getOffers().getFirst().getCostA().getCount());
    assertEquals(old, out.get("WanderlustLegacyOffers"));
    out.remove("WanderlustLegacyOffers");
    // With the backup removed, the Offers written by the previous save are already in the current
    // format, so no new backup is added.
    assertFalse(load(out).contains("WanderlustLegacyOffers"));
  }
}

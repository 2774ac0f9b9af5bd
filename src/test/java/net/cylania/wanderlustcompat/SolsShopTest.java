/*
 * Checks Sols shop purchases, the chat receipts they send to the buyer and the owners, and the
 * readable labels made from item JSON. Each test starts a fresh server with buyer b and owner o,
 * and stops Sols afterwards.
 */
package net.cylania.wanderlustcompat;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonObject;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.fml.loading.Launcher;
import net.wanderlust.sols.*;
import org.junit.jupiter.api.*;

class SolsShopTest {
  static final String EGG = "{\"id\":\"cobbreeding:pokemon_egg\",\"components\":{\"cobbreeding:name\":\"§ajolteon\"}}";
  ServerPlayer b, o;

  @BeforeEach
  void up() {
    Sols.start(TestGame.server());
    b = TestGame.join(Sols.server, "b");
    o = TestGame.join(Sols.server, "o");
  }

  @AfterEach
  void down() { Sols.stop(); }

  /**
   * Returns only the subtotal. Three 100-Sols lots give 300, while the buyer's chat total of 330
   * adds 30 delivery on top.
   */
  static long buy(Ledger l, String who, int n) { return l.buy(who, "d", 0, n, true, 0, "", 10, 5, "", "").subtotal(); }

  Ledger shop(Ledger l) {
    l.listings().add(new Ledger.Listing("d", "s", "{\"id\":\"minecraft:diamond\"}", "Diamond", 16, 100));
    l.owners("s").add(o.getStringUUID());
    l.adjust(b.getStringUUID(), 999, "");
    return l;
  }

  // shop receipts
  @Test
  void receipts() {
    var s = Sols.server;
    var l = shop(Sols.ledger());
    // Adds a second owner who never joins, so the 300 is split 150 each and f's share waits for a
    // login.
    l.owners("s").add(java.util.UUID.nameUUIDFromBytes("f".getBytes()).toString());
    buy(l, b.getStringUUID(), 3);
    assertEquals("[[Sols] Bought 48 x Diamond and spent 330 Sols (including 30 Sols delivery).]", "" + b.chat);
    assertEquals("[[Sols] Sold 48 x Diamond to b and earned 150 Sols (your share of 300 Sols).]", "" + o.chat);
    assertTrue(Network.SENT.containsKey(o.getUUID()));
    buy(l, b.getStringUUID(), 1);
    s.saveAll();
    // Restarts on the saved world. f's pending receipt sums both buys: 48+16=64 diamonds and
    // 150+50=200 Sols of 300+100=400.
    Sols.start(Launcher.startServer(s.getServerDirectory(), s.getWorld()));
    assertEquals("[[Sols] While you were away: sold 64 x Diamond to b and earned 200 Sols (your share of 400 Sols).]",
        "" + TestGame.join(Sols.server, "f").chat);
    // A second login shows nothing, so a pending receipt is delivered once.
    assertTrue(TestGame.join(Sols.server, "f").chat.isEmpty());
  }

  // no receipts, labels kept
  @Test
  void unchanged() {
    // A Ledger that is not the server's, or a buyer id that is no player, still charges 100 but
    // sends no receipt to anyone.
    assertEquals(100, buy(shop(new Ledger()), b.getStringUUID(), 1));
    Sols.ledger().adjust("x", 999, "");
    assertEquals(100, buy(shop(Sols.ledger()), "x", 1));
    assertTrue(b.chat.isEmpty() && o.chat.isEmpty());
    for (var j : java.util.List.of("{", EGG.replace("§ajolteon", "random"), "{\"id\":\"minecraft:stone\",\"components\":{}}"))
      assertEquals("L", label(j));
  }

  static String label(String i) { return new Ledger.Listing("i", "s", i, "L", 1, 1).label(); }

  // item labels
  @Test
  void labels() {
    // The formatting code is dropped, the name capitalised and Egg appended.
    assertEquals("Jolteon Egg", label(EGG));
    // Level 1 gets no numeral, while level 3 shows as III.
    assertEquals("Enchanted Book - Mending, Unbreaking III", label("{\"id\":\"minecraft:enchanted_book\",\"components\":"
        + "{\"minecraft:stored_enchantments\":{\"levels\":{\"minecraft:mending\":1,\"minecraft:unbreaking\":3}}}}"));
    var c = Screens.displayItem(EGG);
    assertTrue(c.contains("§ajolteon") && c.contains("Jolteon Egg"));
    var v = new JsonObject();
    v.addProperty("item", "{\"id\":\"minecraft:written_book\",\"components\":{\"minecraft:written_book_content\":{\"title\":{\"raw\":\"Tales\"},\"author\":\"Ann\"}}}");
    v.addProperty("label", "x");
    // Sending rewrites the payload's label from the written book's title and author.
    Network.send(b, v);
    assertEquals("Tales by Ann", v.get("label").getAsString());
  }
}

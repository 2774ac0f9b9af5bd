/*
 * Writes advancement-progress JSON to a temp file, loads it through PlayerAdvancements, and checks
 * that the keys keep file order. It also checks that PlayerAdvancements$Data.CODEC parses through
 * FastAdvancementMapCodec. For malformed files it checks that nothing loads and that the error
 * text equals that of the stock unbounded map codec.
 */
package net.cylania.wanderlustcompat;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.*;
import com.mojang.serialization.*;
import java.nio.file.Files;
import java.util.*;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.*;
import org.junit.jupiter.api.Test;

class PlayerAdvancementCodecTest {
  static final String P = "{\"criteria\":{}}";

  static String load(String json) throws Exception {
    var f = Files.createTempFile("adv", ".json");
    Files.writeString(f, json);
    // Only a, b and c exist as advancements, and each parses into the minecraft namespace.
    var m = new ServerAdvancementManager(Set.of(ResourceLocation.parse("a"), ResourceLocation.parse("b"), ResourceLocation.parse("c")));
    return new PlayerAdvancements(f, m).getProgress().keySet().toString();
  }

  // advancements load in order through FastAdvancementMapCodec; bad files fail as before, applying nothing.
  @Test
  void advancements() throws Exception {
    TestGame.mod();
    var json = "{\"b\":" + P + ",\"a\":" + P + ",\"c\":" + P + "}";
    assertEquals("[minecraft:b, minecraft:a, minecraft:c]", load(json));
    // The CODEC field is reached by reflection through the nested class's binary name.
    var f = Class.forName("net.minecraft.server.PlayerAdvancements$Data").getField("CODEC");
    f.setAccessible(true);
    var data = (Codec<?>) f.get(null);
    var st = new StringBuilder();
    // The overridden getMap records the current call stack each time a map is read. The assertion
    // then looks for FastAdvancementMapCodec among those frames.
    data.parse(new JsonOps() {
      public DataResult<MapLike<JsonElement>> getMap(JsonElement in) {
        st.append(List.of(new Throwable().getStackTrace()));
        return super.getMap(in);
      }
    }, JsonParser.parseString(json));
    assertTrue(st.toString().contains("FastAdvancementMapCodec"));
    var plain = Codec.unboundedMap(ResourceLocation.CODEC, AdvancementProgress.CODEC);
    // Two bad inputs: a and minecraft:a name the same key twice, and b's progress object has no
    // criteria.
    for (var bad : List.of("{\"a\":" + P + ",\"minecraft:a\":" + P + "}", "{\"a\":" + P + ",\"b\":{}}")) {
      assertEquals("[]", load(bad));
      var m = new ArrayList<String>();
      // resultOrPartial passes each codec's error message to m, so m.get(0) holds the plain
      // codec's message and m.get(1) the patched one's.
      for (var c : List.of(plain, data)) c.parse(JsonOps.INSTANCE, JsonParser.parseString(bad)).resultOrPartial(m::add);
      assertEquals(m.get(0), m.get(1));
    }
  }
}

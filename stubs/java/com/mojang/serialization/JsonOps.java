// Stand-in for DataFixerUpper: DynamicOps over Gson's JsonElement
package com.mojang.serialization;

import com.google.gson.*;
import com.mojang.datafixers.util.Pair;

import java.util.stream.Stream;

public class JsonOps implements DynamicOps<JsonElement> {
  public static final JsonOps INSTANCE = new JsonOps();
  public JsonElement empty() { return JsonNull.INSTANCE; }
  public JsonElement createNumeric(Number value) { return new JsonPrimitive(value); }
  public JsonElement createBoolean(boolean value) { return new JsonPrimitive(value); }
  public JsonElement createString(String value) { return new JsonPrimitive(value); }
  public JsonElement createMap(Stream<Pair<JsonElement, JsonElement>> map) {
    JsonObject out = new JsonObject();
    map.forEach(p -> out.add(p.getFirst().getAsString(), p.getSecond()));
    return out;
  }
  public DataResult<Number> getNumberValue(JsonElement in) {
    // This stub rejects booleans, while DataFixerUpper's JsonOps reads true and false as the
    // numbers 1 and 0.
    return in instanceof JsonPrimitive p && p.isNumber() ? DataResult.success(p.getAsNumber())
        : DataResult.error(() -> "Not a number: " + in);
  }
  public DataResult<String> getStringValue(JsonElement in) {
    return in instanceof JsonPrimitive p && p.isString() ? DataResult.success(p.getAsString())
        : DataResult.error(() -> "Not a string: " + in);
  }
  public DataResult<MapLike<JsonElement>> getMap(JsonElement in) {
    if (!(in instanceof JsonObject o)) return DataResult.error(() -> "Not a JSON object: " + in);
    return DataResult.success(new MapLike<>() {
      public JsonElement get(JsonElement key) { return o.get(key.getAsString()); }
      public JsonElement get(String key) { return o.get(key); }
      public Stream<Pair<JsonElement, JsonElement>> entries() {
        return o.entrySet().stream().map(e -> Pair.of(createString(e.getKey()), e.getValue()));
      }
    });
  }
}

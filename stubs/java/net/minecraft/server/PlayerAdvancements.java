// Stand-in for Minecraft: a player's advancement progress, loaded from the player's JSON file.
package net.minecraft.server;

import com.google.gson.JsonParser;
import com.mojang.logging.LogUtils;
import com.mojang.serialization.*;
import java.io.IOException;
import java.nio.file.*;
import java.util.*;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.resources.ResourceLocation;

public class PlayerAdvancements {
  private final Path playerSavePath;
  private final Map<ResourceLocation, AdvancementProgress> progress = new LinkedHashMap<>();
  public PlayerAdvancements(Path playerSavePath, ServerAdvancementManager manager) {
    this.playerSavePath = playerSavePath;
    load(manager);
  }
  public Map<ResourceLocation, AdvancementProgress> getProgress() { return progress; }
  private void load(ServerAdvancementManager manager) {
    if (!Files.isRegularFile(playerSavePath)) return;
    try {
      // Reads the file without data fixing, unlike Minecraft, which upgrades old data versions
      // first.
      Data data = Data.CODEC.parse(JsonOps.INSTANCE, JsonParser.parseString(Files.readString(playerSavePath))).getOrThrow();
      data.map().forEach((id, value) -> { if (manager.advancements().contains(id)) progress.put(id, value); });
    } catch (RuntimeException | IOException e) {
      LogUtils.getLogger().error("Couldn't parse player advancements in {}", playerSavePath, e);
    }
  }
  record Data(Map<ResourceLocation, AdvancementProgress> map) {
    public static final Codec<Data> CODEC = Codec.unboundedMap(ResourceLocation.CODEC, AdvancementProgress.CODEC).xmap(Data::new, Data::map);
  }
}

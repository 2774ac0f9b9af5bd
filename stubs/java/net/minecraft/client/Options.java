// Stand-in for Minecraft: client options.
package net.minecraft.client;

import java.io.*;
import java.nio.file.*;
import java.util.*;

public class Options {
  public KeyMapping[] keyMappings;
  private final Path optionsFile;
  public Options(Path gameDirectory, KeyMapping... keyMappings) {
    this.optionsFile = gameDirectory.resolve("options.txt");
    this.keyMappings = keyMappings;
  }
  public Path getFile() { return optionsFile; }
  public void save() {
    List<String> lines = new ArrayList<>();
    // Only key bindings are written, unlike the game, which saves every option.
    for (KeyMapping key : keyMappings) lines.add("key_" + key.getName() + ":" + key.getKey().type() + "." + key.getKey().value());
    try {
      Files.createDirectories(optionsFile.getParent());
      Files.write(optionsFile, lines);
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }
}

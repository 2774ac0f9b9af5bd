// Stand-in for FML's ModConfig: a spec bound to config/<file name> under the game directory.
package net.neoforged.fml.config;

import com.electronwill.nightconfig.toml.TomlParser;

import java.io.*;
import java.nio.file.*;

import net.neoforged.fml.ModContainer;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.neoforge.common.ModConfigSpec;

public final class ModConfig {
  public enum Type { COMMON, CLIENT, SERVER, STARTUP }
  private final Type type;
  private final ModConfigSpec spec;
  private final ModContainer container;
  private final String fileName;
  private Path path;
  private boolean loaded;
  public ModConfig(Type type, ModConfigSpec spec, ModContainer container, String fileName) {
    this.type = type;
    this.spec = spec;
    this.container = container;
    this.fileName = fileName;
  }
  public Type getType() { return type; }
  public ModConfigSpec getSpec() { return spec; }
  public String getFileName() { return fileName; }
  public String getModId() { return container.getModId(); }
  public Path getFullPath() {
    if (path == null) throw new IllegalStateException("Config " + fileName + " has no file");
    return path;
  }
  public void load() {
    // Every type reads from config/ here, and a missing file gets no defaults written; FML keeps
    // server configs per world and writes missing files.
    Path file = Path.of(System.getProperty("wanderlust.gameDir", ".")).resolve("config").resolve(fileName);
    path = Files.isRegularFile(file) ? file.toAbsolutePath().normalize() : null;
    if (path == null) spec.acceptConfig(null);
    else try (Reader r = Files.newBufferedReader(path)) {
      spec.acceptConfig(new TomlParser().parse(r));
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
    container.getEventBus().post(loaded ? new ModConfigEvent.Reloading(this) : new ModConfigEvent.Loading(this));
    loaded = true;
  }
}

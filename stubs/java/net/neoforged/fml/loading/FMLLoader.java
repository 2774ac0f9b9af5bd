// Stand-in for FML's FMLLoader: the installed pack.
package net.neoforged.fml.loading;

import com.electronwill.nightconfig.core.*;
import com.electronwill.nightconfig.toml.TomlParser;

import java.io.*;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.moddiscovery.ModInfo;

public final class FMLLoader {
  static final String MODS_TOML = "META-INF/neoforge.mods.toml";
  private static LoadingModList modList;
  private FMLLoader() {
  }
  /**
   * The side comes from the wanderlust.side property, defaulting to client; FML takes it from the
   * launch target.
   */
  public static Dist getDist() { return "server".equals(System.getProperty("wanderlust.side")) ? Dist.DEDICATED_SERVER : Dist.CLIENT; }
  public static synchronized LoadingModList getLoadingModList() {
    if (modList == null) modList = new LoadingModList(readPack());
    return modList;
  }
  public static synchronized void setLoadingModList(LoadingModList mods) { modList = mods; }
  static List<URL> modsTomls() throws IOException { return Collections.list(FMLLoader.class.getClassLoader().getResources(MODS_TOML)); }
  static CommentedConfig parse(URL url) throws IOException {
    try (Reader r = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
      return new TomlParser().parse(r);
    }
  }
  /**
   * The mod list comes from a pack text file and class-path mods.toml entries, not from FML's scan
   * of the mods folder.
   */
  private static List<ModInfo> readPack() {
    List<ModInfo> mods = new ArrayList<>();
    String file = System.getProperty("wanderlust.pack");
    try (BufferedReader r = file != null ? Files.newBufferedReader(Path.of(file)) : new BufferedReader(
        new InputStreamReader(FMLLoader.class.getResourceAsStream("/wanderlust-pack.txt"), StandardCharsets.UTF_8))) {
      for (String line; (line = r.readLine()) != null; ) {
        String[] f = line.replaceAll("#.*", "").strip().split("\\s+");
        if (f.length == 2) mods.add(new ModInfo(f[0], f[1]));
      }
      for (URL url : modsTomls())
        for (Config m : parse(url).<List<Config>>get("mods")) mods.add(new ModInfo(m.get("modId"), m.get("version")));
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
    return mods;
  }
}

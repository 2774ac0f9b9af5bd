// Stand-in for FML's mod loading: each class-path mods.toml mod, built from its @Mod class, subscribers and configs
package net.neoforged.fml.loading;

import com.electronwill.nightconfig.core.*;
import com.google.gson.*;

import java.io.*;
import java.lang.reflect.Constructor;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.stream.Stream;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.*;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.fml.startup.MixinClassLoader;
import net.neoforged.neoforge.common.NeoForge;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.*;

public record ModLoader(ModContainer container, Object mod, List<Class<?>> subscribers, List<String> mixins) {
  private static List<ModLoader> loaded;
  public IEventBus modBus() { return container.getEventBus(); }
  public List<ModConfig> configs() { return container.getConfigs(); }
  public List<String> skippedMixins() { return mixins.stream().filter(m -> !MixinClassLoader.applied().containsKey(m)).toList(); }
  public static synchronized List<ModLoader> loadMods() throws Exception {
    if (loaded != null) return loaded;
    List<ModLoader> mods = new ArrayList<>();
    // Mods are built in class-path order, while FML first sorts them by their declared
    // dependencies.
    for (URL url : FMLLoader.modsTomls()) {
      CommentedConfig toml = FMLLoader.parse(url);
      String root = url.toString().substring(0, url.toString().length() - FMLLoader.MODS_TOML.length());
      List<ClassNode> classes = new ArrayList<>();
      try (Stream<Path> files = Files.walk(root.startsWith("jar:")
          ? FileSystems.newFileSystem(Path.of(URI.create(root.substring(4, root.length() - 2)))).getPath("/")
          : Path.of(URI.create(root)))) {
        for (Path p : files.filter(p -> p.toString().endsWith(".class")).toList()) {
          ClassNode node = new ClassNode();
          new ClassReader(Files.readAllBytes(p)).accept(node, ClassReader.SKIP_CODE | ClassReader.SKIP_DEBUG);
          classes.add(node);
        }
      }
      for (Config m : toml.<List<Config>>get("mods")) mods.add(load(m.get("modId"), toml, classes));
    }
    return loaded = List.copyOf(mods);
  }
  private static ModLoader load(String id, CommentedConfig toml, List<ClassNode> classes) throws Exception {
    ClassLoader loader = ModLoader.class.getClassLoader();
    Dist dist = FMLLoader.getDist();
    IEventBus bus = BusBuilder.builder().markerType(IModBusEvent.class).build();
    ModContainer container = new ModContainer(id, bus);
    Object mod = null;
    List<Class<?>> subscribers = new ArrayList<>();
    for (ClassNode c : classes) if (id.equals(values(c, "Mod").get("value"))) {
      for (Constructor<?> ctor : Class.forName(c.name.replace('/', '.'), true, loader).getConstructors()) {
        Object[] args = new Object[ctor.getParameterCount()];
        for (int i = 0; i < args.length; i++) {
          Class<?> t = ctor.getParameterTypes()[i];
          args[i] = t == IEventBus.class ? bus : t == ModContainer.class ? container : t == Dist.class ? dist : null;
        }
        if (!Arrays.asList(args).contains(null)) {
          mod = ctor.newInstance(args);
          break;
        }
      }
      if (mod == null) throw new IllegalStateException("No usable constructor in " + c.name);
    }
    if (mod == null) throw new IllegalStateException("No @Mod class for " + id);
    for (ClassNode c : classes) {
      Map<String, Object> sub = values(c, "EventBusSubscriber");
      if (sub.isEmpty() || !id.equals(sub.getOrDefault("modid", id))) continue;
      List<?> dists = (List<?>) sub.get("value");
      if (dists != null && dists.stream().noneMatch(d -> ((String[]) d)[1].equals(dist.name()))) continue;
      Class<?> cls = Class.forName(c.name.replace('/', '.'), true, loader);
      boolean modBus = sub.get("bus") instanceof String[] b && b[1].equals("MOD");
      (modBus ? bus : NeoForge.EVENT_BUS).register(cls);
      subscribers.add(cls);
    }
    List<String> mixins = new ArrayList<>();
    for (Config m : toml.<List<Config>>getOrElse("mixins", List.of())) {
      try (InputStream in = loader.getResourceAsStream(m.<String>get("config"))) {
        JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        for (String key : List.of("mixins", dist.isClient() ? "client" : "server"))
          if (json.has(key)) for (JsonElement e : json.getAsJsonArray(key))
            mixins.add(json.get("package").getAsString() + "." + e.getAsString());
      }
    }
    // Every config loads here, server ones too; FML loads server configs only when a world's
    // server starts.
    for (ModConfig config : container.getConfigs()) config.load();
    return new ModLoader(container, mod, List.copyOf(subscribers), List.copyOf(mixins));
  }
  private static Map<String, Object> values(ClassNode c, String annotation) {
    Map<String, Object> values = new HashMap<>();
    if (c.visibleAnnotations != null) for (AnnotationNode a : c.visibleAnnotations)
      if (a.desc.equals("Lnet/neoforged/fml/common/" + annotation + ";")) {
        values.put("", a);
        if (a.values != null) for (int i = 0; i < a.values.size(); i += 2) values.put((String) a.values.get(i), a.values.get(i + 1));
      }
    return values;
  }
}

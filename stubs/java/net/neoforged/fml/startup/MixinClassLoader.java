// Stand-in for FML's startup: the system class loader that runs every class-path class through Mixin
package net.neoforged.fml.startup;

import com.llamalad7.mixinextras.MixinExtrasBootstrap;

import java.io.*;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.*;
import java.security.cert.Certificate;
import java.util.*;
import java.util.regex.*;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

public class MixinClassLoader extends ClassLoader {
  private static final List<String> PARENT = List.of("java.", "javax.", "jdk.", "sun.",
      "org.spongepowered.", "org.objectweb.asm.", "com.llamalad7.mixinextras.", "net.neoforged.fml.startup.",
      "org.junit.", "org.opentest4j.", "org.apiguardian.", "org.apache.maven.");
  private static final Pattern CONFIG = Pattern.compile("config\\s*=\\s*\"([^\"]+)\""),
      PACKAGE = Pattern.compile("\"package\"\\s*:\\s*\"([^\"]*)\"");
  private static final String SYNTHETIC = "org.spongepowered.asm.synthetic.";
  private static IMixinTransformer transformer;
  private static final Map<String, String> PACKAGES = new HashMap<>();
  private static boolean booted;
  private final Map<String, ProtectionDomain> domains = new HashMap<>();
  public MixinClassLoader(ClassLoader parent) { super(parent); }
  public static Map<String, Set<String>> applied() {
    Map<String, Set<String>> applied = new TreeMap<>();
    StandInMixinService.APPLIED.forEach((mixin, targets) -> { // "config:Name from source"
      int colon = mixin.indexOf(':');
      String name = PACKAGES.get(mixin.substring(0, colon)) + "." + mixin.substring(colon + 1, mixin.indexOf(' ', colon));
      applied.computeIfAbsent(name, k -> new TreeSet<>()).addAll(targets);
    });
    return applied;
  }
  private static boolean parentFirst(String name) {
    if (name.startsWith(SYNTHETIC)) return false;
    for (String p : PARENT) if (name.startsWith(p)) return true;
    return false;
  }
  protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
    synchronized (getClassLoadingLock(name)) {
      Class<?> c = findLoadedClass(name);
      if (c == null) c = parentFirst(name) ? getParent().loadClass(name) : findClass(name);
      if (resolve) resolveClass(c);
      return c;
    }
  }
  protected Class<?> findClass(String name) throws ClassNotFoundException {
    String path = name.replace('.', '/') + ".class";
    URL url = getParent().getResource(path);
    if (url != null && url.getProtocol().equals("jrt")) return getParent().loadClass(name);
    byte[] bytes = null;
    if (url != null) {
      try (InputStream in = url.openStream()) {
        bytes = in.readAllBytes();
      } catch (IOException e) {
        throw new ClassNotFoundException(name, e);
      }
    }
    if (!booted) boot();
    if (transformer != null) bytes = transformer.transformClassBytes(name, name, bytes);
    if (bytes == null) return getParent().loadClass(name);
    int dot = name.lastIndexOf('.');
    if (dot > 0 && getDefinedPackage(name.substring(0, dot)) == null)
      definePackage(name.substring(0, dot), null, null, null, null, null, null, null);
    return defineClass(name, bytes, 0, bytes.length, url == null ? null : domain(url, path));
  }
  private ProtectionDomain domain(URL url, String path) {
    String s = url.toString();
    s = s.substring(0, s.length() - path.length());
    if (s.startsWith("jar:")) s = s.substring(4, s.length() - 2);
    return domains.computeIfAbsent(s, k -> {
      try {
        return new ProtectionDomain(new CodeSource(new URL(k), (Certificate[]) null), null, this, null);
      } catch (Exception e) {
        throw new IllegalStateException(e);
      }
    });
  }
  private void boot() {
    booted = true;
    try {
      MixinBootstrap.init();
      MixinEnvironment.getDefaultEnvironment().setSide("server".equals(System.getProperty("wanderlust.side"))
          ? MixinEnvironment.Side.SERVER : MixinEnvironment.Side.CLIENT);
      for (URL toml : Collections.list(getParent().getResources("META-INF/neoforge.mods.toml")))
        for (String section : read(toml).split("\\[\\[")) {
          Matcher config = CONFIG.matcher(section);
          if (!section.startsWith("mixins]]") || !config.find()) continue;
          Matcher pkg = PACKAGE.matcher(read(getParent().getResource(config.group(1))));
          PACKAGES.put(config.group(1), pkg.find() ? pkg.group(1) : "");
          Mixins.addConfiguration(config.group(1));
        }
      // Jumps straight to the DEFAULT phase by reflection, skipping the PREINIT and INIT phases
      // that a real launch passes through.
      var goTo = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
      goTo.setAccessible(true);
      goTo.invoke(null, MixinEnvironment.Phase.DEFAULT);
      transformer = ((StandInMixinService) MixinService.getService()).createTransformer();
      MixinExtrasBootstrap.init();
    } catch (Exception e) {
      throw new IllegalStateException("Mixin boot failed", e);
    }
  }
  private static String read(URL url) throws IOException {
    try (InputStream in = url.openStream()) {
      return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }
  }
}

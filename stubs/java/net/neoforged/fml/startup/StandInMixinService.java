// Stand-in for FML's Mixin service: class lookups through the system loader, original bytes from the class path
package net.neoforged.fml.startup;

import java.io.*;
import java.net.URL;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.platform.container.*;
import org.spongepowered.asm.logging.*;
import org.spongepowered.asm.mixin.transformer.*;
import org.spongepowered.asm.service.*;

public class StandInMixinService extends MixinServiceAbstract
    implements IClassProvider, IClassBytecodeProvider, IGlobalPropertyService {
  private static final Map<IPropertyKey, Object> PROPERTIES = new HashMap<>();
  static final Map<String, Set<String>> APPLIED = new ConcurrentHashMap<>();
  record Key(String name) implements IPropertyKey { }
  IMixinTransformer createTransformer() { return getInternal(IMixinTransformerFactory.class).createTransformer(); }
  public String getName() { return "FML stand-in"; }
  public boolean isValid() { return true; }
  public IClassProvider getClassProvider() { return this; }
  public IClassBytecodeProvider getBytecodeProvider() { return this; }
  public ITransformerProvider getTransformerProvider() { return null; }
  public IClassTracker getClassTracker() { return null; }
  public Collection<String> getPlatformAgents() { return List.of(); }
  public IContainerHandle getPrimaryContainer() { return new ContainerHandleVirtual(getName()); }
  public InputStream getResourceAsStream(String name) { return ClassLoader.getSystemResourceAsStream(name); }
  public IMixinAuditTrail getAuditTrail() {
    return new IMixinAuditTrail() {
      public void onApply(String className, String mixinName) {
        APPLIED.computeIfAbsent(mixinName, k -> ConcurrentHashMap.newKeySet()).add(className);
      }
      public void onPostProcess(String className) { }
      public void onGenerate(String className, String generatorName) { }
    };
  }
  protected ILogger createLogger(String name) {
    return new LoggerAdapterAbstract(name) {
      public String getType() { return "stderr"; }
      public void catching(Level level, Throwable t) { log(level, "Catching", t); }
      public <T extends Throwable> T throwing(T t) { log(Level.WARN, "Throwing", t); return t; }
      public void log(Level level, String message, Object... params) {
        FormattedMessage m = new FormattedMessage(message, params);
        log(level, m.getMessage(), m.getThrowable());
      }
      public void log(Level level, String message, Throwable t) {
        if (level.compareTo(Level.WARN) > 0) return;
        System.err.println("[mixin/" + level + "] " + message);
        if (t != null) t.printStackTrace();
      }
    };
  }
  public URL[] getClassPath() { return new URL[0]; }
  public Class<?> findClass(String name) throws ClassNotFoundException { return findClass(name, true); }
  public Class<?> findAgentClass(String name, boolean init) throws ClassNotFoundException { return findClass(name, init); }
  public Class<?> findClass(String name, boolean init) throws ClassNotFoundException {
    return Class.forName(name, init, ClassLoader.getSystemClassLoader());
  }
  public ClassNode getClassNode(String name) throws ClassNotFoundException, IOException { return getClassNode(name, true, 0); }
  public ClassNode getClassNode(String name, boolean runTransformers) throws ClassNotFoundException, IOException {
    return getClassNode(name, runTransformers, 0);
  }
  /**
   * runTransformers is ignored, so callers asking for transformed bytes still get the raw
   * class-path bytes.
   */
  public ClassNode getClassNode(String name, boolean runTransformers, int flags)
      throws ClassNotFoundException, IOException {
    try (InputStream in = getResourceAsStream(name.replace('.', '/') + ".class")) {
      if (in == null) throw new ClassNotFoundException(name);
      ClassNode node = new ClassNode();
      new ClassReader(in).accept(node, flags);
      return node;
    }
  }
  public IPropertyKey resolveKey(String name) { return new Key(name); }
  public <T> T getProperty(IPropertyKey key) { return getProperty(key, null); }
  public void setProperty(IPropertyKey key, Object value) {
    synchronized (PROPERTIES) { PROPERTIES.put(key, value); }
  }
  public <T> T getProperty(IPropertyKey key, T defaultValue) {
    synchronized (PROPERTIES) { return (T) PROPERTIES.getOrDefault(key, defaultValue); }
  }
  public String getPropertyString(IPropertyKey key, String defaultValue) {
    Object v = getProperty(key, null);
    return v == null ? defaultValue : v.toString();
  }
}

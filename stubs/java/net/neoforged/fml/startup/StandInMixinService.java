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
  @Override public String getName() { return "FML stand-in"; }
  @Override public boolean isValid() { return true; }
  @Override public IClassProvider getClassProvider() { return this; }
  @Override public IClassBytecodeProvider getBytecodeProvider() { return this; }
  @Override public ITransformerProvider getTransformerProvider() { return null; }
  @Override public IClassTracker getClassTracker() { return null; }
  @Override public Collection<String> getPlatformAgents() { return List.of(); }
  @Override public IContainerHandle getPrimaryContainer() { return new ContainerHandleVirtual(getName()); }
  @Override public InputStream getResourceAsStream(String name) { return ClassLoader.getSystemResourceAsStream(name); }
  @Override public IMixinAuditTrail getAuditTrail() {
    return new IMixinAuditTrail() {
      @Override public void onApply(String className, String mixinName) {
        APPLIED.computeIfAbsent(mixinName, k -> ConcurrentHashMap.newKeySet()).add(className);
      }
      @Override public void onPostProcess(String className) { }
      @Override public void onGenerate(String className, String generatorName) { }
    };
  }
  @Override protected ILogger createLogger(String name) {
    return new LoggerAdapterAbstract(name) {
      @Override public String getType() { return "stderr"; }
      @Override public void catching(Level level, Throwable t) { log(level, "Catching", t); }
      @Override public <T extends Throwable> T throwing(T t) { log(Level.WARN, "Throwing", t); return t; }
      @Override public void log(Level level, String message, Object... params) {
        FormattedMessage m = new FormattedMessage(message, params);
        log(level, m.getMessage(), m.getThrowable());
      }
      @Override public void log(Level level, String message, Throwable t) {
        if (level.compareTo(Level.WARN) > 0) return;
        System.err.println("[mixin/" + level + "] " + message);
        if (t != null) t.printStackTrace();
      }
    };
  }
  @Override public URL[] getClassPath() { return new URL[0]; }
  @Override public Class<?> findClass(String name) throws ClassNotFoundException { return findClass(name, true); }
  @Override public Class<?> findAgentClass(String name, boolean init) throws ClassNotFoundException { return findClass(name, init); }
  @Override public Class<?> findClass(String name, boolean init) throws ClassNotFoundException {
    return Class.forName(name, init, ClassLoader.getSystemClassLoader());
  }
  @Override public ClassNode getClassNode(String name) throws ClassNotFoundException, IOException { return getClassNode(name, true, 0); }
  @Override public ClassNode getClassNode(String name, boolean runTransformers) throws ClassNotFoundException, IOException {
    return getClassNode(name, runTransformers, 0);
  }
  @Override public ClassNode getClassNode(String name, boolean runTransformers, int flags)
      throws ClassNotFoundException, IOException {
    try (InputStream in = getResourceAsStream(name.replace('.', '/') + ".class")) {
      if (in == null) throw new ClassNotFoundException(name);
      ClassNode node = new ClassNode();
      new ClassReader(in).accept(node, flags);
      return node;
    }
  }
  @Override public IPropertyKey resolveKey(String name) { return new Key(name); }
  @Override public <T> T getProperty(IPropertyKey key) { return getProperty(key, null); }
  @Override public void setProperty(IPropertyKey key, Object value) {
    synchronized (PROPERTIES) { PROPERTIES.put(key, value); }
  }
  @SuppressWarnings("unchecked")
  @Override public <T> T getProperty(IPropertyKey key, T defaultValue) {
    synchronized (PROPERTIES) { return (T) PROPERTIES.getOrDefault(key, defaultValue); }
  }
  @Override public String getPropertyString(IPropertyKey key, String defaultValue) {
    Object v = getProperty(key, null);
    return v == null ? defaultValue : v.toString();
  }
}

// Stand-in for FML's ModList: which mods are loaded.
package net.neoforged.fml;

import net.neoforged.fml.loading.FMLLoader;

public final class ModList {
  private static final ModList INSTANCE = new ModList();
  public static ModList get() { return INSTANCE; }
  public boolean isLoaded(String modId) { return FMLLoader.getLoadingModList().getMods().stream().anyMatch(m -> m.getModId().equals(modId)); }
}

// Stand-in for FML's mod discovery: one installed mod, its id and exact version
package net.neoforged.fml.loading.moddiscovery;

public final class ModInfo {
  private final String modId, version;

  public ModInfo(String modId, String version) {
    this.modId = modId;
    this.version = version;
  }

  public String getModId() { return modId; }

  public String getVersion() { return version; }
}

// Stand-in for FML's mod discovery: one installed mod, its id and exact version.
package net.neoforged.fml.loading.moddiscovery;

public record ModInfo(String getModId, String getVersion) {
}

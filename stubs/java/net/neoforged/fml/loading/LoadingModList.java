// Stand-in for FML's LoadingModList: the mods found at start.
package net.neoforged.fml.loading;

import java.util.List;
import net.neoforged.fml.loading.moddiscovery.ModInfo;

public record LoadingModList(List<ModInfo> getMods) {
}

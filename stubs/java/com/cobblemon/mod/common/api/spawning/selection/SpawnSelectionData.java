// Stand-in for Cobblemon 1.8: spawn selection data.
package com.cobblemon.mod.common.api.spawning.selection;

public class SpawnSelectionData {
}

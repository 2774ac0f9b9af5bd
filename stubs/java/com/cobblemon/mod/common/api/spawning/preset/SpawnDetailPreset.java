// Stand-in for Cobblemon 1.8: a spawn preset.
package com.cobblemon.mod.common.api.spawning.preset;

public class SpawnDetailPreset {
}

// Stand-in for Cobblemon 1.8: a spawn position.
package com.cobblemon.mod.common.api.spawning.position;

public record SpawnablePosition(String context) {
}

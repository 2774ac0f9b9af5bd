// Stand-in for Minecraft: a key of synced entity data.
package net.minecraft.network.syncher;

public record EntityDataAccessor<T>(int id) {
}

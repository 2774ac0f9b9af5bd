// Stand-in for Cobblemon: who a battle actor is.
package com.cobblemon.mod.common.api.battles.model.actor;

public enum ActorType { PLAYER, WILD, NPC }

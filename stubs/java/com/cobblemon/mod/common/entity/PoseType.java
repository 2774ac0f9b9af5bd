// Stand-in for Cobblemon: a Pokemon's pose.
package com.cobblemon.mod.common.entity;

public enum PoseType { STAND, WALK, SLEEP }

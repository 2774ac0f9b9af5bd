// Stand-in for Trade Post: a colony expense reason.
package com.deathfrog.mctradepost.api.util;

public enum EconomicReductionReason { PURCHASE, UPKEEP }

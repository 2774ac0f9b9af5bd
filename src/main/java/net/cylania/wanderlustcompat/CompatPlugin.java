/*
 * Decides which mixins in this config are applied by checking the loaded mod list.
 * shouldApplyMixin tests the mixin's class name against a chain of suffix and substring checks. It
 * applies a mixin only when every mod that clause names is loaded at an exact version string, or
 * when the clause returns true outright. has and supportedSols read the loading mod list on every
 * call and keep no state. An annotation adjuster is registered when the config loads, and before
 * one particular mixin is applied a separate helper rewrites its target class.
 */
package net.cylania.wanderlustcompat;

import com.bawnorton.mixinsquared.adjuster.MixinAnnotationAdjusterRegistrar;

import java.util.List;
import java.util.Set;

import net.neoforged.fml.loading.FMLLoader;

import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.mixin.extensibility.IMixinConfigPlugin;
import org.spongepowered.asm.mixin.extensibility.IMixinInfo;

/**
 * Single point for pack-specific mixin gating. A mixin is applied only when all the mods it
 * depends on are loaded at the pinned versions; mixins not listed here are not applied.
 * To add a new dependent mixin: add a {@code endsWith} clause mapping to its mod-id + pinned
 * version(s).
 */
public final class CompatPlugin implements IMixinConfigPlugin {
    /**
     * True only if some loaded mod has this id and its version's string form equals ver exactly;
     * there is no range or prefix matching, so a build whose version string differs by one
     * character fails the check.
     */
    public static boolean has(String id, String ver) {
        return FMLLoader.getLoadingModList().getMods().stream()
                .anyMatch(m -> m.getModId().equals(id) && m.getVersion().toString().equals(ver));
    }
    /**
     * Accepts either of the two listed builds of the same mod id; any other version, or the mod
     * being absent, gives false.
     */
    public static boolean supportedSols() {
        return has("sols", "0.1.0-test.11") || has("sols", "0.1.0-test.12");
    }

    @Override public void onLoad(String mixinPackage) {
        // Runs once, when the mixin config is loaded, which registers the adjuster before any
        // mixin of this config is applied.
        MixinAnnotationAdjusterRegistrar.register(new BoatSpeedAdjuster());
    }

    @Override public String getRefMapperConfig() { return null; }

    /**
     * Clauses run top to bottom, and the first whose name test matches decides the result even
     * when its mods are missing, so a later clause for the same name is never reached. The
     * contains tests match anywhere in the fully qualified class name, so they can also catch
     * classes whose package or longer name merely includes that text.
     */
    @Override public boolean shouldApplyMixin(String targetClassName, String mixinClassName) {
        if (mixinClassName.endsWith("WorkshopBallStackMixin")) return has("cobblemon","1.8.4+1.21.1");
        if (mixinClassName.contains("AircraftCanister")) return has("immersive_aircraft","1.7.0+1.21.1") && has("tfmg","1.2.2");
        if (mixinClassName.endsWith("RoadTravelCostMixin") || mixinClassName.endsWith("RoadTravelTooltipMixin"))
            return has("via_romana","2.2.3+1.21.1-neoforge");
        if (mixinClassName.endsWith("EmperorsClothOutlineMixin")) return has("enchanted_outlines","0.2.2") && has("twilightforest","4.8.3345");
        if (mixinClassName.endsWith("QuestRewardOwnershipTooltipMixin")) return has("ftbquests","2101.1.37");
        if (mixinClassName.endsWith("SolsQuestClaimMixin")) return has("ftbquests","2101.1.37") && supportedSols();
        if (mixinClassName.endsWith("BrownAmberTaskMixin")) return has("ftbquests","2101.1.37") && has("productivetrees","1.21.1-1.1.1");
        if (mixinClassName.endsWith("GardenerDelayMixin")) return has("bloomingnature","1.1.12");
        if (mixinClassName.endsWith("SolsShopReceiptsMixin")) return supportedSols();
        if (mixinClassName.endsWith("SolsTradeCyclingMixin")) return has("trade_cycling","1.21.1-1.0.23") && supportedSols();
        if (mixinClassName.endsWith("TrainerSolsRewardsMixin")) return supportedSols() && has("cobbledollars","2.0.0+Beta-6.1+1.21.1") && has("cobblemon","1.8.4+1.21.1");
        if (mixinClassName.endsWith("MythsForceSpawningMixin")) return has("mythsandlegends","1.9.0") && has("cobblemon","1.8.4+1.21.1");
        if (mixinClassName.endsWith("BeautifyProfessionTradesMixin")) return has("beautify","3.6.0");
        if (mixinClassName.endsWith("RaidBossSyncSnapshotMixin")) return has("cobblemonraiddens","0.13.5+1.21.1");
        if (mixinClassName.endsWith("BasinJuicerMixin")) return has("create","6.0.10") && has("pamhc2foodcore","1.0.4");
        if (mixinClassName.endsWith("ThawingFreezeMixin")) return true; // unconditional
        if (mixinClassName.endsWith("ThawingSeasonFreezeMixin")) return has("sereneseasonsplus","5.2.1");
        if (mixinClassName.endsWith("SolsEggPreviewMixin") || mixinClassName.endsWith("SolsEggListingMixin")
                || mixinClassName.endsWith("SolsEggScreenMixin")) return supportedSols();
        if (mixinClassName.endsWith("CobblemonTrophyMixin")) return has("trophymanager","1.21.1-3.0.0") && has("cobblemon","1.8.4+1.21.1");
        if (mixinClassName.endsWith("CobbleStatsOptionalPayloadMixin")) return has("cobblestats","2.0.0+1.21.1");
        if (mixinClassName.endsWith("CobblemonQuestsPokedexMixin") || mixinClassName.endsWith("CobblemonQuestTaskPokedexMixin"))
            return has("cobblemon_quests","1.2.0") && has("cobblemon","1.8.4+1.21.1");
        if (mixinClassName.endsWith("JemiSlotPositionMixin")) return has("emi","1.1.24+1.21.1+neoforge") && has("jei","19.70.0.469");
        if (mixinClassName.endsWith("SolsColonyWithdrawalMixin")) return supportedSols() && has("mctradepost","1.07.004-1.21.1");
        if (mixinClassName.endsWith("JadeInvalidInventoryMixin")) return has("jade","15.10.6+neoforge") && has("neoforge","21.1.265");
        if (mixinClassName.endsWith("SeasonSnowOccupancyMixin")) return has("sereneseasons","10.1.0.3") && has("sereneseasonsplus","5.2.1");
        if (mixinClassName.endsWith("ThawingSnowPlacementMixin")) return true; // unconditional
        if (mixinClassName.endsWith("PokemonBallOpacMixin")) return has("openpartiesandclaims","0.32.7") && has("cobblemon","1.7.3+1.21.1");
        // SeasonClock is a substring test, so every mixin whose name contains it is gated on the
        // same single mod as SeasonCalendarMixin.
        if (mixinClassName.contains("SeasonClock") || mixinClassName.endsWith("SeasonCalendarMixin")) return has("sereneseasons","10.1.0.3");
        if (mixinClassName.endsWith("FallingTreeVisibilityMixin")) return has("fallingtrees","0.14.0");
        if (mixinClassName.endsWith("CompactMachinesJeiMixin")) return has("compactmachines","7.0.81") && has("jei","19.70.0.469");
        if (mixinClassName.endsWith("KjsCreateJeiMixin")) return has("kjscauto","0.9.0-beta-neoforge") && has("jei","19.70.0.469");
        if (mixinClassName.endsWith("CopycatsEmiMixin")) return has("copycats","3.0.9+mc.1.21.1-neoforge") && has("emi","1.1.24+1.21.1+neoforge");
        if (mixinClassName.endsWith("CorpseOpacRecoveryMixin")) return has("corpse","1.21.1-1.1.13") && has("openpartiesandclaims","0.32.7");
        if (mixinClassName.endsWith("LegacyMerchantTradesMixin")) return true;  // unconditional
        if (mixinClassName.endsWith("PlayerAdvancementCodecMixin")) return true; // unconditional
        // This broad substring test comes after the specific suffix tests above, so those names
        // are decided first; any other mixin whose qualified name includes Claims needs all three
        // listed mods.
        if (mixinClassName.contains("Claims")) return has("ftbchunks","2101.1.23") && has("smallships","2.0.2") && has("immersive_aircraft","1.7.0+1.21.1");
        if (mixinClassName.endsWith("TfmgScheduledActionsMixin")) return has("tfmg","1.2.2");
        if (mixinClassName.contains("NewAge")) return has("create_new_age","1.2.0+mc1.21.1");
        if (mixinClassName.endsWith("MythsSpawnPresetMixin")) return has("mythsandlegends","1.9.0") && has("cobblemon","1.8.4+1.21.1");
        if (mixinClassName.endsWith("BetterEndBookMixin")) return has("betterend","21.0.39") && has("patchouli","1.21.1-93-NEOFORGE");
        if (mixinClassName.endsWith("BetterEndEmiMixin")) return has("betterend","21.0.39") && has("bclib","21.0.28") && has("emi","1.1.24+1.21.1+neoforge");
        // unknown mixins are not applied
        return mixinClassName.endsWith("SmallShipsConfigMixin") && has("smallships","2.0.2");
    }

    @Override public void acceptTargets(Set<String> myTargets, Set<String> otherTargets) { }
    /**
     * Returning null adds no mixin classes beyond those the config itself lists.
     */
    @Override public List<String> getMixins() { return null; }
    /** Rewrites the target class's bytecode before the matching mixin is applied. */
    @Override public void preApply(String targetClassName, ClassNode targetClass, String mixinClassName, IMixinInfo mixinInfo) {
        // Only this mixin triggers the rewrite, and preApply runs before the mixin is merged, so
        // the mixin is applied to the already-rewritten target class.
        if (mixinClassName.endsWith("MythsForceSpawningMixin")) {
            MythsBucketPort.apply(targetClass);
        }
    }
    @Override public void postApply(String targetClassName, ClassNode targetClass, String mixinClassName, IMixinInfo mixinInfo) { }
}

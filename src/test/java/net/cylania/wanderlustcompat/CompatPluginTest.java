package net.cylania.wanderlustcompat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bawnorton.mixinsquared.adjuster.MixinAnnotationAdjusterRegistrar;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.MixinEnvironment;

/** J2: mixins are gated on the loaded mods' exact versions. */
class CompatPluginTest {
    private static final CompatPlugin PLUGIN = new CompatPlugin();

    private static boolean applies(String mixin) {
        return PLUGIN.shouldApplyMixin("target", "net.cylania.wanderlustcompat.mixin." + mixin);
    }

    @Test
    void thePinnedPackAppliesEveryAllowedMixinWhenItsTargetLoads() {
        var mod = TestGame.mod();
        MixinEnvironment.getCurrentEnvironment().audit();
        // Only the Poke Ball mixin (gated on Cobblemon 1.7.3) and the pseudo mixin whose target is absent stay out.
        assertEquals(List.of("net.cylania.wanderlustcompat.mixin.MythsForceSpawningMixin", "net.cylania.wanderlustcompat.mixin.PokemonBallOpacMixin"),
                mod.skippedMixins());
        assertTrue(MixinAnnotationAdjusterRegistrar.getAdjusters().stream().anyMatch(BoatSpeedAdjuster.class::isInstance));
    }

    @Test
    void onlyExactVersionsCount() {
        TestGame.mod();
        assertTrue(CompatPlugin.has("tfmg", "1.2.2"));
        assertFalse(CompatPlugin.has("tfmg", "1.2.3"));
        assertFalse(CompatPlugin.has("missing_mod", "1.0"));
        assertTrue(applies("TfmgScheduledActionsMixin"));
        TestGame.withPack(() -> {
            assertFalse(CompatPlugin.supportedSols());
            assertFalse(applies("SolsShopReceiptsMixin"));
        }, "sols", "0.1.0-test.13");
    }

    @Test
    void theFirstMatchingRuleDecidesAndUnknownNamesAreRefused() {
        TestGame.mod();
        assertFalse(applies("UnknownMixin"));
        assertFalse(applies("SolsShopReceiptMixin"));
        TestGame.withPack(() -> {
            assertTrue(applies("NewAgePathManagerMixin"));
            // The Claims rule sits above the NewAge one and needs three mods that are absent here.
            assertFalse(applies("ClaimsNewAgeMixin"));
        }, "create_new_age", "1.2.0+mc1.21.1");
    }
}

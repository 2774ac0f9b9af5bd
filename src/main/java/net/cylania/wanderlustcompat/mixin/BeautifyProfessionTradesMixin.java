/*
 * Cancels Beautify's trade registration for every villager profession except its botanist.
 */
package net.cylania.wanderlustcompat.mixin;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.event.village.VillagerTradesEvent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Beautify adds its custom trades through NeoForge's global {@link VillagerTradesEvent}; this guard
 * lets them run only for its botanist profession.
 */
@Mixin(targets = "io.github.suel_ki.beautify.core.init.TradesInit", remap = false)
public abstract class BeautifyProfessionTradesMixin {
    @Inject(method = "addCustomTrades", at = @At("HEAD"), cancellable = true, require = 1)
    private static void wanderlust$botanistOnly(final VillagerTradesEvent event, final CallbackInfo ci) {
        // The event is posted per profession; its type's registry key is compared with
        // beautify:botanist, so any other profession, or one with no key, fails the check.
        if (!ResourceLocation.fromNamespaceAndPath("beautify", "botanist")
                .equals(BuiltInRegistries.VILLAGER_PROFESSION.getKey(event.getType()))) {
            // Cancelling at the head skips the whole method, leaving that profession's trade lists
            // as they were.
            ci.cancel();
        }
    }
}

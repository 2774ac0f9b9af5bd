/*
 * Rewrites the calendar item's tooltip after SereneSeasons has built it, but only for a player in
 * a whitelisted dimension, using that level's season state.
 */
package net.cylania.wanderlustcompat.mixin;

import glitchcore.event.client.ItemTooltipEvent;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import sereneseasons.api.SSItems;
import sereneseasons.api.season.ISeasonState;
import sereneseasons.api.season.SeasonHelper;
import sereneseasons.init.ModClient;
import sereneseasons.init.ModConfig;

/**
 * When a season lasts a whole number of days, replaces the last line of the calendar
 * tooltip with the current day of the season and the season's length in days.
 */
@Mixin(value = ModClient.class, remap = false)
public abstract class SeasonCalendarMixin {

    @Inject(method = "onItemTooltip", at = @At("TAIL"))
    private static void wanderlust$fullSeasonDays(ItemTooltipEvent event, CallbackInfo callback) {
        if (event.getStack().getItem() != SSItems.CALENDAR || event.getPlayer() == null) {
            return;
        }
        Level level = event.getPlayer().level();
        if (!ModConfig.seasons.isDimensionWhitelisted(level.dimension())) {
            return;
        }

        ISeasonState state = SeasonHelper.getSeasonState(level);
        int seasonDuration = state.getSeasonDuration();
        // One Minecraft day is 24000 ticks; a zero, negative or fractional-day duration leaves the
        // tooltip as built.
        if (seasonDuration <= 0 || seasonDuration % 24000 != 0) {
            return;
        }
        int fullDays = seasonDuration / 24000;

        List<Component> tooltip = event.getTooltip();
        // An empty tooltip has no last line to replace.
        if (tooltip.isEmpty()) {
            return;
        }
        // Integer arithmetic gives a day counted from 1: with a 168000-tick season (7 days) and
        // 400000 cycle ticks, 400000 % 168000 = 64000, then / 24000 = 2, plus 1 gives day 3 of 7.
        int day = state.getSeasonCycleTicks() % seasonDuration / 24000 + 1;

        tooltip.set(tooltip.size() - 1, Component.translatable(
                "wanderlust.calendar.season_day", day, fullDays).withStyle(ChatFormatting.GRAY));
    }
}

/*
 * After a quest reward button builds its hover text, removes each tooltip line whose content is
 * the translatable key ftbquests.reward.team_reward; all other lines, including literal text, stay
 * in order.
 */
package net.cylania.wanderlustcompat.mixin;

import dev.ftb.mods.ftblibrary.util.TooltipList;

import net.minecraft.network.chat.ComponentContents;
import net.minecraft.network.chat.contents.TranslatableContents;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(targets = "dev.ftb.mods.ftbquests.client.gui.quests.RewardButton", remap = false)
public abstract class QuestRewardOwnershipTooltipMixin {
    @Inject(method = "addMouseOverText", at = @At("TAIL"))
    private void wanderlust$hideOwnershipLabel(TooltipList tooltip, CallbackInfo ci) {
        // Matching on the translation key rather than rendered text makes the check work the same
        // in every language; the line's arguments are not examined.
        tooltip.getLines().removeIf(line -> {
            ComponentContents contents = line.getContents();
            return contents instanceof TranslatableContents text
                    && text.getKey().equals("ftbquests.reward.team_reward");
        });
    }
}

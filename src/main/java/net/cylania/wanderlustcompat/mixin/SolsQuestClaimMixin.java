/*
 * Makes the Sols quest reward's claim depend on FTB Quests team progress, checked at the start of
 * claim.
 */
package net.cylania.wanderlustcompat.mixin;

import dev.ftb.mods.ftbquests.quest.TeamData;
import dev.ftb.mods.ftbquests.quest.reward.Reward;

import net.minecraft.server.level.ServerPlayer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(targets = "net.wanderlust.sols.compat.SolQuestReward", remap = false)
public abstract class SolsQuestClaimMixin {

    /**
     * Cancels the claim when the team is missing or the reward's quest is not completed.
     */
    @Inject(method = "claim", at = @At("HEAD"), cancellable = true)
    private void wanderlust$claim(ServerPlayer player, boolean notify, CallbackInfo ci) {
        // The reward is cast to Reward to reach its quest; a player with no team data is treated
        // like an unfinished quest and gets nothing.
        TeamData team = TeamData.get(player);
        if (team == null || !team.isCompleted(((Reward) (Object) this).getQuest())) {
            ci.cancel();
        }
    }
}

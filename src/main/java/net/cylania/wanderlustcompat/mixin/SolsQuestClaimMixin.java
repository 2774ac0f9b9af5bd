package net.cylania.wanderlustcompat.mixin;

import dev.ftb.mods.ftbquests.quest.TeamData;
import dev.ftb.mods.ftbquests.quest.reward.Reward;

import net.minecraft.server.level.ServerPlayer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(targets = "net.wanderlust.sols.compat.SolQuestReward", remap = false)
public abstract class SolsQuestClaimMixin {

    /**
     * The legacy$ prefix binds this to the target's own claim, keeping the original callable.
     */
    @Shadow(prefix = "legacy$")
    public abstract void legacy$claim(ServerPlayer player, boolean notify);

    /**
     * Returns false without claiming when the team is missing or the reward's quest is not
     * completed. Otherwise it runs the original claim and returns true.
     */
    public boolean claim(ServerPlayer player, boolean notify) {
        TeamData team = TeamData.get(player);
        if (team == null || !team.isCompleted(((Reward) (Object) this).getQuest())) {
            return false;
        }
        legacy$claim(player, notify);
        return true;
    }
}

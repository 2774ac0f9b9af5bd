// Stand-in for FTB Quests: a reward's button and its tooltip.
package dev.ftb.mods.ftbquests.client.gui.quests;

import dev.ftb.mods.ftblibrary.util.TooltipList;
import dev.ftb.mods.ftbquests.quest.reward.Reward;
import net.minecraft.network.chat.Component;

public class RewardButton {
  private final Reward reward;
  public RewardButton(Reward reward) { this.reward = reward; }
  public void addMouseOverText(TooltipList list) {
    list.add(reward.getTitle());
    if (reward.team) list.add(Component.translatable("ftbquests.reward.team_reward"));
  }
}

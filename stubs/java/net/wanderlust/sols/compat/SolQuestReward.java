// Stand-in for Sols: its FTB Quests reward paying Sols.
package net.wanderlust.sols.compat;

import dev.ftb.mods.ftbquests.quest.Quest;
import dev.ftb.mods.ftbquests.quest.reward.Reward;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.wanderlust.sols.Sols;

public class SolQuestReward extends Reward {
  public final long amount;
  public SolQuestReward(Quest quest, long amount) { super(quest); this.amount = amount; }
  public Component getTitle() { return Component.literal(amount + " Sols"); }
  public void claim(ServerPlayer player, boolean notify) {
    Sols.ledger().adjust(player.getStringUUID(), amount, "Quest reward");
    if (notify) player.sendSystemMessage(getTitle());
  }
}

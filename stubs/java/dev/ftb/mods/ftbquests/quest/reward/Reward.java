// Stand-in for FTB Quests: a quest reward.
package dev.ftb.mods.ftbquests.quest.reward;

import dev.ftb.mods.ftbquests.quest.Quest;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public abstract class Reward {
  private final Quest quest;
  public boolean team;
  public Reward(Quest quest) { this.quest = quest; }
  public Quest getQuest() { return quest; }
  public abstract Component getTitle();
  public abstract void claim(ServerPlayer player, boolean notify);
}

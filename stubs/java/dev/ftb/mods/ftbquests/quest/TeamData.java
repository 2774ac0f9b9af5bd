// Stand-in for FTB Quests: a team's completed quests.
package dev.ftb.mods.ftbquests.quest;

import java.util.*;
import net.minecraft.world.entity.player.Player;

public class TeamData {
  public static final Map<UUID, TeamData> TEAMS = new HashMap<>();
  public final Set<Long> completed = new HashSet<>();
  public static TeamData get(Player player) { return TEAMS.get(player.getUUID()); }
  public boolean isCompleted(Quest quest) { return completed.contains(quest.id); }
}

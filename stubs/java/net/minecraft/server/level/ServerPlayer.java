// Stand-in for Minecraft: a player on the server: connection, game mode, stats, chat and menus.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;
import java.util.*;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.stats.*;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.trading.MerchantOffers;
import net.minecraft.world.level.GameType;
import net.minecraft.world.scores.Scoreboard;
import net.minecraft.world.scores.criteria.ObjectiveCriteria;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerContainerEvent;

public class ServerPlayer extends net.minecraft.world.entity.player.Player {
  public final MinecraftServer server;
  public ServerGamePacketListenerImpl connection = new ServerGamePacketListenerImpl();
  private final ServerStatsCounter stats = new ServerStatsCounter();
  private GameType gameMode = GameType.SURVIVAL;
  private int containerCounter;
  public final List<Component> chat = new ArrayList<>(), actionBar = new ArrayList<>();
  public MerchantOffers sentOffers;
  public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile) {
    super(level, profile);
    this.server = server;
  }
  public net.minecraft.commands.CommandSourceStack createCommandSourceStack() { return new net.minecraft.commands.CommandSourceStack(server, this, getScoreboardName(), 0); }
  public ServerLevel serverLevel() { return (ServerLevel) level(); }
  public ServerStatsCounter getStats() { return stats; }
  public Scoreboard getScoreboard() { return server.getScoreboard(); }
  public void setGameMode(GameType mode) { gameMode = mode; }
  public boolean isCreative() { return gameMode == GameType.CREATIVE; }
  public boolean isSpectator() { return gameMode == GameType.SPECTATOR; }
  /**
   * Messages go into these lists rather than being sent to the client as packets.
   */
  public void sendSystemMessage(Component message) { chat.add(message); }
  public void displayClientMessage(Component message, boolean overlay) { (overlay ? actionBar : chat).add(message); }
  public void awardStat(ResourceLocation stat) { stats.increment(this, Stats.CUSTOM.get(stat), 1); }
  public OptionalInt openMenu(MenuProvider provider) {
    if (containerMenu != inventoryMenu) closeContainer();
    containerCounter = containerCounter % 100 + 1;
    AbstractContainerMenu menu = provider.createMenu(containerCounter, getInventory(), this);
    if (menu == null) return OptionalInt.empty();
    containerMenu = menu;
    NeoForge.EVENT_BUS.post(new PlayerContainerEvent.Open(this, menu));
    return OptionalInt.of(containerCounter);
  }
  public void sendMerchantOffers(int containerId, MerchantOffers offers, int level, int xp, boolean showProgress, boolean canRestock) {
    // Only keeps the offers; the container id, level, xp and flags are ignored, while Minecraft
    // sends them all to the client.
    sentOffers = offers;
  }
  public void die(DamageSource source) {
    // Only counts the death stat and death-count scores; Minecraft also posts the death event and
    // drops items here.
    awardStat(Stats.DEATHS);
    getScoreboard().forAllObjectives(ObjectiveCriteria.DEATH_COUNT, this, score -> score.increment());
  }
}

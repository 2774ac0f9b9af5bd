/*
 * Checks compat fixes in EMI and tooltips: BetterEnd's alloying registration, Copycats' EMI stack
 * list, Cobblemon trophies built from NBT, and FTB Quests reward tooltips. The static block boots
 * the mod before any test runs. Tests that change static stub state reset it before asserting, so
 * a failing assertion does not leak into other tests.
 */
package net.cylania.wanderlustcompat;

import static com.cobblemon.mod.common.entity.pokemon.PokemonEntity.*;
import static dev.emi.emi.registry.EmiStackList.stacks;
import static org.junit.jupiter.api.Assertions.*;

import com.copycatsplus.copycats.compat.recipe_viewers.CopycatsEMI;
import dev.emi.emi.api.EmiRegistry;
import dev.emi.emi.api.stack.EmiStack;
import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import org.betterx.bclib.integration.emi.*;
import org.junit.jupiter.api.Test;

/** EMI, Copycats, trophy and quest tooltip fixes. */
class ViewerFixesTest {
  static { TestGame.mod(); }

  @Test
  void betterEndRegistersAlloyingOnceBclibHasItsCategory() {
    var plugin = new org.betterx.betterend.integration.emi.EMIPlugin();
    var r = new EmiRegistry();
    // With no alloying recipe or smelter yet, the first registration adds only INFUSION.
    plugin.register(r);
    var h = new net.minecraft.world.item.crafting.RecipeHolder<>(ResourceLocation.parse("a"), new org.betterx.bclib.recipes.AlloyingRecipe(null, null, null));
    var w = new EmiStack(Items.register("betterend:end_stone_smelter", new Item(new Item.Properties())));
    r.getRecipeManager().recipes.add(h);
    // With both present, the second registration adds the alloying category, the smelter as its
    // workstation and the recipe, ahead of INFUSION.
    plugin.register(r);
    var c = EMIPlugin.END_ALLOYING_CATEGORY;
    // The category and workstation are static and outlive this test, so they are cleared here.
    EMIPlugin.END_ALLOYING_CATEGORY = null;
    EMIPlugin.END_ALLOYING_WORKSTATION = null;
    assertEquals(List.of(plugin.INFUSION, c, Map.entry(c, w), new EMIAlloyingRecipe(h), plugin.INFUSION), r.registered);
  }

  @Test
  void copycatsStacksFollowTogglesAndRefreshOnlyReloads() {
    var tab = com.copycatsplus.copycats.CCCreativeTabs.DECORATIVE;
    var toggles = com.copycatsplus.copycats.config.FeatureToggle.TOGGLES;
    for (var id : List.of("stone", "diamond")) tab.add(new com.tterrag.registrate.util.entry.ItemProviderEntry<>(ResourceLocation.parse(id)));
    stacks.addAll(List.of(new EmiStack(Items.PAPER), new EmiStack(Items.DIAMOND)));
    toggles.put(ResourceLocation.parse("paper"), false);
    toggles.put(ResourceLocation.parse("diamond"), false);
    // Registering twice must still leave stone in the list only once.
    for (int i = 0; i < 2; i++) new CopycatsEMI().register(new EmiRegistry());
    // Together, the two refreshes, one without a client level and one with it, make one EMI
    // reload.
    CopycatsEMI.refreshItemList();
    var mc = Minecraft.getInstance();
    mc.level = new net.minecraft.client.multiplayer.ClientLevel(Level.OVERWORLD);
    CopycatsEMI.refreshItemList();
    mc.level = null;
    var result = List.copyOf(stacks);
    int reloads = dev.emi.emi.runtime.EmiReloadManager.reloads;
    stacks.clear();
    tab.clear();
    toggles.clear();
    dev.emi.emi.runtime.EmiReloadManager.reloads = 0;
    // Diamond, which is in the tab and toggled off, is removed. Stone, which is in the tab and not
    // off, is added. Paper is off but not in the tab, so it stays.
    assertEquals(List.of(new EmiStack(Items.PAPER), new EmiStack(Items.STONE)), result);
    assertEquals(1, reloads);
  }

  @Test
  void trophiesBuildTheirPokemonFromNbt() {
    var t = new CompoundTag();
    t.put("Pokemon", new CompoundTag());
    t.getCompound("Pokemon").putString("Species", "cobblemon:eevee");
    for (var pose : List.of("SLEEP", "DANCE")) {
      t.putString("PoseType", pose);
      var d = cy.jdkdigital.trophymanager.compat.CobblemonCompat.create(new Level(Level.OVERWORLD, false), t).getEntityData();
      // SLEEP is kept and DANCE falls back to STAND. The species comes from the nested Pokemon
      // tag, and there are no aspects.
      assertEquals("[cobblemon:eevee, " + pose.replace("DANCE", "STAND") + ", []]", "" + List.of(d.get(getSPECIES()), d.get(getPOSE_TYPE()), d.get(getASPECTS())));
    }
  }

  @Test
  void rewardTooltipLosesOnlyTheTeamLine() {
    var t = new dev.ftb.mods.ftblibrary.util.TooltipList();
    t.add(Component.literal("ftbquests.reward.team_reward"));
    var r = new dev.ftb.mods.ftbquests.quest.reward.Reward(null) {
      public Component getTitle() { return Component.translatable("x"); }
      public void claim(net.minecraft.server.level.ServerPlayer p, boolean n) { }
    };
    r.team = true;
    // For a team reward the button adds only the title x, and the line already in the list stays.
    new dev.ftb.mods.ftbquests.client.gui.quests.RewardButton(r).addMouseOverText(t);
    assertEquals("[ftbquests.reward.team_reward, x]", "" + t.getLines());
  }
}

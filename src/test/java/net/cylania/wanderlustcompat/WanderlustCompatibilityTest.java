/*
 * Boots the mod and checks what its construction registers: config files, event subscribers,
 * items, a block, a data component and a creative-tab entry. It then checks that server-start
 * listeners have run.
 */
package net.cylania.wanderlustcompat;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.item.CreativeModeTabs;
import net.neoforged.fml.config.ModConfig;

import org.junit.jupiter.api.Test;

/** NeoForge constructs the mod, which registers its content, configs, listeners and subscribers. */
class WanderlustCompatibilityTest {
  @Test
  void bootConstructsTheModWithItsContentConfigsAndListeners() {
    var mod = TestGame.mod();
    assertInstanceOf(WanderlustCompatibility.class, mod.mod());
    // Checks all four config file names, in the order configs() lists them.
    assertEquals(List.of("wanderlust-aircraft-fuel.toml", "wanderlust-compatibility-common.toml", "wanderlust-death-counter.toml",
        "wanderlust-quest-eyes.toml"), mod.configs().stream().map(ModConfig::getFileName).toList());
    // The names are sorted, so registration order does not matter here.
    assertEquals(List.of("ClientKeyRepair", "SolsNpcTrading", "SolsShopReceipts"),
        mod.subscribers().stream().map(Class::getSimpleName).sorted().toList());
    for (String id : List.of("aircraft_fuel_canister", "thawing_torch"))
      assertTrue(BuiltInRegistries.ITEM.containsKey(ResourceLocation.fromNamespaceAndPath("wanderlust_compatibility", id)), id);
    assertTrue(BuiltInRegistries.BLOCK.containsKey(ResourceLocation.parse("wanderlust_compatibility:thawing_torch")));
    assertTrue(BuiltInRegistries.DATA_COMPONENT_TYPE.containsKey(ResourceLocation.parse("wanderlust_compatibility:aircraft_fuel")));
    // The fuel canister must appear among the Tools and Utilities tab's display items.
    assertTrue(BuiltInRegistries.CREATIVE_MODE_TAB.get(CreativeModeTabs.TOOLS_AND_UTILITIES.location()).getDisplayItems().stream()
        .anyMatch(AircraftFuel::isCanister));
    // Game-bus listeners answer when the server starts: the death counter's objective and the feedback command.
    MinecraftServer server = TestGame.server();
    assertNotNull(server.getScoreboard().getObjective(DeathCounter.OBJECTIVE));
    assertTrue(server.getCommands().performPrefixedCommand(server.createCommandSourceStack(), "/feedback hello") > 0);
  }
}

/*
 * Mod entry point that, when the mod is constructed, wires up the compatibility features. It
 * registers torch and aircraft-fuel content on the mod bus and four COMMON config files, each
 * under its own file name. It then adds game-bus listeners for snow wards, death counting,
 * quest-only eyes, boss tuning, leaderboard shutdown and feedback commands.
 */
package net.cylania.wanderlustcompat;

import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.NeoForge;
import net.cylania.wanderlustcompat.snow.SnowWardEvents;
import net.cylania.wanderlustcompat.snow.ThawingTorches;

@Mod("wanderlust_compatibility")
public final class WanderlustCompatibility {
    public WanderlustCompatibility(ModContainer container, IEventBus modBus) {
        ThawingTorches.register(modBus);
        AircraftFuel.register(modBus);
        container.registerConfig(ModConfig.Type.COMMON, AircraftFuel.SPEC, "wanderlust-aircraft-fuel.toml");
        NeoForge.EVENT_BUS.addListener(SnowWardEvents::onTick);
        NeoForge.EVENT_BUS.addListener(SnowWardEvents::onChunkLoad);
        container.registerConfig(ModConfig.Type.COMMON, BossTuning.SPEC,
                "wanderlust-compatibility-common.toml");
        container.registerConfig(ModConfig.Type.COMMON, DeathCounter.SPEC,
                "wanderlust-death-counter.toml");
        NeoForge.EVENT_BUS.addListener(DeathCounter::onServerStarted);
        NeoForge.EVENT_BUS.addListener(DeathCounter::onLogin);
        NeoForge.EVENT_BUS.addListener(DeathCounter::onRespawn);
        container.registerConfig(ModConfig.Type.COMMON, QuestOnlyEyes.SPEC,
                "wanderlust-quest-eyes.toml");
        NeoForge.EVENT_BUS.addListener(QuestOnlyEyes::onLogin);
        NeoForge.EVENT_BUS.addListener(QuestOnlyEyes::onTick);
        NeoForge.EVENT_BUS.addListener(QuestOnlyEyes::onOpen);
        NeoForge.EVENT_BUS.addListener(QuestOnlyEyes::onItemJoin);
        NeoForge.EVENT_BUS.addListener(QuestOnlyEyes::onPickup);
        // HIGHEST priority lets these interaction handlers see block, item and entity use before
        // listeners at default priority.
        NeoForge.EVENT_BUS.addListener(EventPriority.HIGHEST, QuestOnlyEyes::onBlockUse);
        NeoForge.EVENT_BUS.addListener(EventPriority.HIGHEST, QuestOnlyEyes::onItemUse);
        NeoForge.EVENT_BUS.addListener(EventPriority.HIGHEST, QuestOnlyEyes::onEntityUse);
        NeoForge.EVENT_BUS.addListener(EventPriority.HIGHEST, QuestOnlyEyes::onEntityUseSpecific);
        // LOWEST priority runs this join handler after the other listeners for the same event.
        NeoForge.EVENT_BUS.addListener(EventPriority.LOWEST, BossTuning::onJoin);
        NeoForge.EVENT_BUS.addListener(BossTuning::onDamage);
        NeoForge.EVENT_BUS.addListener(LeaderboardShutdown::onServerStopped);
        NeoForge.EVENT_BUS.addListener(FeedbackCommands::register);
    }
}

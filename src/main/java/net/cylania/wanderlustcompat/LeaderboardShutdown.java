/*
 * Shuts down the Numismatics leaderboard refresh executor that belongs to a server once that
 * server has stopped. It only runs when CompatPlugin.has reports numilb 1.0.0. It reads the
 * LeaderboardService's static INSTANCES map through reflection, then hands the map and the stopped
 * server to closeExisting. Any reflective or runtime failure is logged as an error and is not
 * rethrown.
 */
package net.cylania.wanderlustcompat;

import com.mojang.logging.LogUtils;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.ExecutorService;

import net.neoforged.neoforge.event.server.ServerStoppedEvent;

public final class LeaderboardShutdown {
    private LeaderboardShutdown() {
    }

    public static void onServerStopped(ServerStoppedEvent event) {
        if (!CompatPlugin.has("numilb", "1.0.0")) return;

        try {
            Class<?> serviceClass = Class.forName("com.technophobia.numilb.service.LeaderboardService");
            Field instancesField = serviceClass.getDeclaredField("INSTANCES");
            instancesField.setAccessible(true);
            // A null receiver reads the static field.
            Map<?, ?> instances = (Map<?, ?>) instancesField.get(null);
            if (closeExisting(instances, event.getServer())) {
                LogUtils.getLogger().info("[Wanderlust Compatibility] Closed Numismatics leaderboard refresh executor for stopped server");
            }
        } catch (ReflectiveOperationException | RuntimeException e) {
            LogUtils.getLogger().error("[Wanderlust Compatibility] Could not close numilb 1.0.0 refresh executor", e);
        }
    }

    static boolean closeExisting(Map<?, ?> instances, Object server) throws ReflectiveOperationException {
        Object service;
        // The lookup, shutdown and removal run under the map's monitor, so code that locks the
        // same map cannot act between these steps.
        synchronized (instances) {
            service = instances.get(server);
            // If there is no service for this server, nothing is closed and the caller logs
            // nothing.
            if (service == null) return false;
            Field executorField = service.getClass().getDeclaredField("executor");
            executorField.setAccessible(true);
            ExecutorService executor = (ExecutorService) executorField.get(service);
            // shutdownNow interrupts running refresh tasks and drops queued ones.
            executor.shutdownNow();
            instances.remove(server);
            return true;
        }
    }
}

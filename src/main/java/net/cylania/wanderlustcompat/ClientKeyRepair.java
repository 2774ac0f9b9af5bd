/*
 * On client login, finds the armor-visibility toggle key mapping and, only if it is unbound, binds
 * it to H or else F6, whichever no other mapping uses. The new key takes effect at once and is
 * saved to the options file. A bound toggle is left alone, so a player's own choice or a key set
 * on an earlier login is kept. If both keys are taken, the toggle stays unbound.
 */
package net.cylania.wanderlustcompat;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;

import org.lwjgl.glfw.GLFW;

@EventBusSubscriber(modid = "wanderlust_compatibility", value = Dist.CLIENT)
public final class ClientKeyRepair {
    @SubscribeEvent
    public static void onJoin(ClientPlayerNetworkEvent.LoggingIn event) {
        Minecraft mc = Minecraft.getInstance();
        KeyMapping toggle = null;
        // No break, so if names repeat the last match wins.
        for (KeyMapping key : mc.options.keyMappings)
            if (key.getName().equals("key.armor_visibility.armor_visibility_toggle")) toggle = key;
        if (toggle == null || !toggle.isUnbound()) return;
        // Bind the first candidate key that no other mapping uses
        for (int code : new int[] {GLFW.GLFW_KEY_H, GLFW.GLFW_KEY_F6}) {
            InputConstants.Key candidate = InputConstants.Type.KEYSYM.getOrCreate(code);
            boolean occupied = false;
            for (KeyMapping key : mc.options.keyMappings) if (key != toggle && key.getKey().equals(candidate)) {
                occupied = true;
                break;
            }
            if (!occupied) {
                toggle.setKey(candidate);
                // Rebuilds the key-to-mapping lookup so the new binding works without a restart.
                KeyMapping.resetMapping();
                mc.options.save();
                return;
            }
        }
    }
}

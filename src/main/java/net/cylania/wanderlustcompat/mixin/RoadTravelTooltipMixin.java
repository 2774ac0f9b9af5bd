/*
 * Adds an experience cost line to the road map screen's hover tooltip. The first renderTooltip
 * call inside the screen's renderTooltip is wrapped, and the hovered destination is taken from
 * that screen method's own arguments. The cost comes from RoadTravelMath and uses only the
 * horizontal offset between the local player and the destination.
 */
package net.cylania.wanderlustcompat.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.rasanovum.viaromana.teleport.TeleportHelper;
import net.cylania.wanderlustcompat.RoadTravelMath;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(targets = "net.rasanovum.viaromana.client.gui.TeleportMapScreen", remap = false)
public abstract class RoadTravelTooltipMixin {

    @WrapOperation(method = "renderTooltip", at = @At(value = "INVOKE",
            target = "Lnet/minecraft/client/gui/GuiGraphics;renderTooltip(Lnet/minecraft/client/gui/Font;Lnet/minecraft/network/chat/Component;II)V",
            ordinal = 0))
    private void wanderlust$showFare(GuiGraphics graphics, Font font, Component text, int x, int y,
                                     Operation<Void> original, GuiGraphics hovered, TeleportHelper.TeleportDestination destination,
                                     int mouseX, int mouseY) {
        LocalPlayer player = Minecraft.getInstance().player;
        // Without a local player or a hovered destination, the original single-line tooltip is
        // drawn unchanged.
        if (player == null || destination == null) {
            original.call(graphics, font, text, x, y);
            return;
        }

        BlockPos current = player.blockPosition();
        // Creative and spectator players see 0; otherwise the X and Z differences are passed as
        // doubles, so a destination X of 500 seen from X 100 gives 400, and height is ignored.
        int cost = player.isCreative() || player.isSpectator() ? 0 : RoadTravelMath.cost(
                (double) destination.position.getX() - current.getX(),
                (double) destination.position.getZ() - current.getZ());
        // This replaces the original call: the original text and the cost line are drawn together
        // as a two-line tooltip.
        graphics.renderComponentTooltip(font, List.of(text,
                Component.literal("Cost: " + cost + " XP points")), x, y);
    }
}

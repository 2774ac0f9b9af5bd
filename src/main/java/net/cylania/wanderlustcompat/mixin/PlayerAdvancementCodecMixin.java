package net.cylania.wanderlustcompat.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.UnboundedMapCodec;

import java.util.function.Function;

import net.cylania.wanderlustcompat.FastAdvancementMapCodec;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/** Makes the player advancement file decode through FastAdvancementMapCodec. */
@Mixin(targets = "net.minecraft.server.PlayerAdvancements$Data")
public abstract class PlayerAdvancementCodecMixin {
    /**
     * The record's codec maps the advancement map into Data; the same mapping is put on the fast
     * codec, which hands any duplicate or malformed input back to the original one.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    @WrapOperation(method = "<clinit>", at = @At(value = "INVOKE",
            target = "Lcom/mojang/serialization/codecs/UnboundedMapCodec;xmap(Ljava/util/function/Function;Ljava/util/function/Function;)Lcom/mojang/serialization/Codec;"))
    private static Codec<?> wanderlust$fastDecode(UnboundedMapCodec<?, ?> codec, Function to, Function from,
                                                   Operation<Codec<?>> original) {
        return new FastAdvancementMapCodec<>(codec).xmap(to, from);
    }
}

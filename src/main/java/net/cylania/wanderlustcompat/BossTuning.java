/*
 * Strengthens entities in the bosses entity-type tag according to a config section. `onJoin`
 * scales a boss's max health with a permanent attribute modifier when it enters a server level.
 * `onDamage` multiplies damage caused by a boss. Turning the feature off removes the health
 * modifier the next time the entity joins, and stops the damage scaling.
 */
package net.cylania.wanderlustcompat;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.neoforged.neoforge.common.ModConfigSpec;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;

public final class BossTuning {
    public static final ResourceLocation HEALTH_ID = ResourceLocation.parse("wanderlust_compatibility:boss_health");
    public static final TagKey<EntityType<?>> BOSSES =
            TagKey.create(Registries.ENTITY_TYPE, ResourceLocation.parse("wanderlust_compatibility:bosses"));

    public static final ModConfigSpec SPEC;
    public static final ModConfigSpec.BooleanValue ENABLED;
    public static final ModConfigSpec.DoubleValue HEALTH, DAMAGE;
    static {
        var b = new ModConfigSpec.Builder();
        b.comment("Boss tuning applies only to the wanderlust_compatibility:bosses entity type tag.",
                "Multipliers are relative to the existing mod/config balance, including Dragon Fight.").push("bosses");
        ENABLED = b.define("enabled", true);
        HEALTH = b.defineInRange("healthMultiplier", 2.0, 1.0, 10.0);
        DAMAGE = b.defineInRange("damageMultiplier", 1.5, 1.0, 5.0);
        b.pop();
        SPEC = b.build();
    }

    public static boolean isBoss(Entity entity) {
        return entity != null && entity.getType().is(BOSSES);
    }

    public static void onJoin(EntityJoinLevelEvent event) {
        if (!event.getLevel().isClientSide() && event.getEntity() instanceof LivingEntity living && isBoss(living)) {
            applyHealth(living);
        }
    }

    public static void applyHealth(LivingEntity boss) {
        var attr = boss.getAttribute(Attributes.MAX_HEALTH);
        if (attr == null) return;
        // ADD_MULTIPLIED_TOTAL scales the final value by (1 + amount). A multiplier of 2.0 gives
        // amount 1.0, so max health doubles; 0 means no modifier at all.
        double amount = ENABLED.get() ? HEALTH.get() - 1.0 : 0.0;
        var existing = attr.getModifier(HEALTH_ID);
        // Returning early when the modifier already matches stops repeated joins, such as chunk
        // reloads, from reapplying the change.
        if (existing != null && existing.amount() == amount) return;
        if (existing == null && amount == 0.0) return;
        // Keeps the fraction of health the boss had. For example, 100 of 200 gives 0.5, and after
        // max health becomes 400 the boss is set to 200.
        float ratio = boss.getMaxHealth() > 0 ? boss.getHealth() / boss.getMaxHealth() : 0.0f;
        attr.removeModifier(HEALTH_ID);
        if (amount != 0.0) attr.addPermanentModifier(new AttributeModifier(HEALTH_ID, amount,
                AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL));
        // `min` keeps the result from going above the new maximum.
        boss.setHealth(Math.min(boss.getMaxHealth(), boss.getMaxHealth() * ratio));
    }

    public static void onDamage(LivingIncomingDamageEvent event) {
        // The source's causing entity is used, so damage from a projectile a boss owns is scaled
        // too. For example, 10 damage becomes 15 at 1.5.
        if (ENABLED.get() && isBoss(event.getSource().getEntity()))
            event.setAmount(event.getAmount() * DAMAGE.get().floatValue());
    }
}

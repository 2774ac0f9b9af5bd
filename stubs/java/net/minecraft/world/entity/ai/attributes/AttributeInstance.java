// Stand-in for Minecraft: an entity's attribute: base value and modifiers.
package net.minecraft.world.entity.ai.attributes;

import java.util.*;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;

public class AttributeInstance {
  private final Holder<Attribute> attribute;
  private final Map<ResourceLocation, AttributeModifier> modifiers = new LinkedHashMap<>();
  private double baseValue;
  public AttributeInstance(Holder<Attribute> attribute, double baseValue) {
    this.attribute = attribute;
    this.baseValue = baseValue;
  }
  public Holder<Attribute> getAttribute() { return attribute; }
  public AttributeModifier getModifier(ResourceLocation id) { return modifiers.get(id); }
  public void removeModifier(ResourceLocation id) { modifiers.remove(id); }
  public void addPermanentModifier(AttributeModifier modifier) {
    if (modifiers.putIfAbsent(modifier.id(), modifier) != null) throw new IllegalArgumentException("Modifier is already applied on this attribute!");
  }
  public double getValue() {
    double add = baseValue, base = 1, total = 1;
    for (AttributeModifier m : modifiers.values()) {
      switch (m.operation()) {
        case ADD_VALUE -> add += m.amount();
        case ADD_MULTIPLIED_BASE -> base += m.amount();
        case ADD_MULTIPLIED_TOTAL -> total *= 1 + m.amount();
      }
    }
    // No clamping to the attribute's range, which Minecraft applies.
    return add * base * total;
  }
}

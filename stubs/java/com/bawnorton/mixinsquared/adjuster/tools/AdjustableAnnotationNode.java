// Stand-in for MixinSquared: an editable copy of a mixin handler annotation
package com.bawnorton.mixinsquared.adjuster.tools;

import java.util.Optional;

import org.objectweb.asm.Opcodes;
import org.objectweb.asm.tree.AnnotationNode;

public class AdjustableAnnotationNode extends AnnotationNode {
  public AdjustableAnnotationNode(AnnotationNode node) {
    super(Opcodes.ASM9, node.desc);
    node.accept(this);
  }
  public static AdjustableAnnotationNode fromNode(AnnotationNode node) {
    // Only @ModifyConstant gets a subclass here, whereas MixinSquared also maps other injectors to
    // subclasses.
    if (node.desc.equals("Lorg/spongepowered/asm/mixin/injection/ModifyConstant;"))
      return new AdjustableModifyConstantNode(node);
    return new AdjustableAnnotationNode(node);
  }
  public <T> Optional<T> get(String key) {
    for (int i = 0; values != null && i < values.size(); i += 2)
      if (key.equals(values.get(i))) return Optional.of((T) values.get(i + 1));
    return Optional.empty();
  }
}

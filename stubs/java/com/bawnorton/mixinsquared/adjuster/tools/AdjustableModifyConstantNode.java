// Stand-in for MixinSquared: an editable @ModifyConstant annotation
package com.bawnorton.mixinsquared.adjuster.tools;

import java.util.List;

import org.objectweb.asm.tree.AnnotationNode;

public class AdjustableModifyConstantNode extends AdjustableAnnotationNode {
  public AdjustableModifyConstantNode(AnnotationNode node) { super(node); }
  public List<AdjustableAnnotationNode> getConstant() {
    return this.<List<AnnotationNode>>get("constant").orElse(List.of()).stream()
        .map(AdjustableAnnotationNode::new).toList();
  }
}

/*
 * Tests the first annotation adjuster registered after TestGame.mod(). Each case hands it a
 * handler, written as "class name descriptor", and an annotation. s flattens the adjusted
 * annotation into text for comparison. A ModifyConstant on the boat speed handlers becomes a
 * ModifyExpressionValue at a CONSTANT point with fixed counts. Two listed handlers are dropped,
 * returning null, and an unexpected descriptor throws.
 */
package net.cylania.wanderlustcompat;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import org.junit.jupiter.api.Test;
import org.objectweb.asm.tree.*;

class BoatSpeedAdjusterTest {
  static final String I = "Lorg/spongepowered/asm/mixin/injection/", SHIP = "com.talhanation.smallships.mixin.vanillaboat.BoatSpeedMixin",
      KJS = "dev.uncandango.kubejstweaks.mixin.core.main.RecipeComponentValueMapMixin keepOrder ([Ljava/lang/Object;)Ljava/util/Set;",
      SOLS = "net.wanderlust.sols.mixin.ColonyMoneyMixin sols$withdraw ()V";

  static AnnotationNode n(String d, Object... v) {
    var n = new AnnotationNode(I + d + ";");
    // Values stay null when no pairs are given, as ASM leaves them for an annotation without
    // values.
    n.values = v.length > 0 ? List.of(v) : null;
    return n;
  }

  static String s(Object o) {
    // Renders an annotation as its descriptor followed by its values, recursing through nested
    // annotations and lists.
    return o instanceof AnnotationNode n ? n.desc + s(n.values) : o instanceof List<?> l ? "" + l.stream().map(BoatSpeedAdjusterTest::s).toList() : "" + o;
  }

  static String a(String handler, AnnotationNode n) {
    TestGame.mod();
    // Split into owner class, method name and descriptor.
    var h = handler.split(" ");
    return s(com.bawnorton.mixinsquared.adjuster.MixinAnnotationAdjusterRegistrar.getAdjusters().getFirst().adjust(null, h[0],
        new MethodNode(0, h[1], h[2], null, null), com.bawnorton.mixinsquared.adjuster.tools.AdjustableAnnotationNode.fromNode(n)));
  }

  static AnnotationNode mc(Object... f) {
    // Builds a ModifyConstant with one Constant per float, and require set to 9 so the rewritten
    // counts are visible.
    return n("ModifyConstant", "method", "m", "remap", false, "slice", "s", "require", 9, "constant", List.of(f).stream().map(v -> n("Constant", "floatValue", v)).toList());
  }

  @Test
  void boatSpeedConstantsChainAsExpressionValues() {
    assertEquals("Lcom/llamalad7/mixinextras/injector/ModifyExpressionValue;[method, m, remap, false, slice, s, at, [" + I
        + "At;[value, CONSTANT, args, [floatValue=1.0]]], require, 2, expect, 2, allow, 2]", a(SHIP + " smallships$slowdownBackward (F)F", mc(1F)));
    // Both handlers must come out with require, expect and allow all 1; the regex matches that
    // tail exactly twice.
    assertTrue((a(SHIP + " smallships$slowdownForward (F)F", mc(1F)) + a("net.emilsg.clutterbestiary.mixin.BoatEntityMixin clutterbestiary$boostBoatWithFollowingCrocodile (F)F", mc(1F)))
        .matches("(.*require, 1, expect, 1, allow, 1]){2}"));
  }

  @Test
  void obsoleteHandlersDropAndOtherShapesFail() {
    // Concatenating two null results yields "nullnull".
    assertEquals("nullnull", a(KJS, n("Redirect")) + a(SOLS, n("Inject")));
    assertTrue(assertThrows(IllegalStateException.class, () -> a(SHIP + " smallships$slowdownForward (I)I", mc(1F))).getMessage().startsWith("Unexpected boat speed"));
  }
}

/*
 * Adjusts other mods' mixin handler annotations at load time through the MixinSquared adjuster
 * API. For each annotation, `adjust` either returns it unchanged, returns null to drop it, or
 * returns a rebuilt annotation. Two handlers are dropped when specific mod versions are present.
 * Two boat-speed `ModifyConstant` handlers are rewritten as MixinExtras `ModifyExpressionValue`
 * handlers on the same float constant, so both mods can change boat speed together.
 */
package net.cylania.wanderlustcompat;

import com.bawnorton.mixinsquared.adjuster.tools.AdjustableAnnotationNode;
import com.bawnorton.mixinsquared.adjuster.tools.AdjustableModifyConstantNode;
import com.bawnorton.mixinsquared.api.MixinAnnotationAdjuster;

import java.util.ArrayList;
import java.util.List;

import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.MethodNode;

public final class BoatSpeedAdjuster implements MixinAnnotationAdjuster {
	public AdjustableAnnotationNode adjust(List<String> targets, String mixin, MethodNode method, AdjustableAnnotationNode annotation) {
		if (mixin.equals("dev.uncandango.kubejstweaks.mixin.core.main.RecipeComponentValueMapMixin")
				&& method.name.equals("keepOrder") && method.desc.equals("([Ljava/lang/Object;)Ljava/util/Set;")
				&& annotation.desc.equals("Lorg/spongepowered/asm/mixin/injection/Redirect;")
				&& CompatPlugin.has("kubejstweaks", "1.0.7") && CompatPlugin.has("kubejs", "2101.7.2-build.377")) {
			System.out.println("[Wanderlust Compatibility] KubeJS 377 already uses LinkedHashSet; skipping obsolete Tweaks keepOrder redirect");
			// Dropping the annotation disables this redirect.
			return null;
		}
		if (mixin.equals("net.wanderlust.sols.mixin.ColonyMoneyMixin") && method.name.equals("sols$withdraw")
				&& annotation.desc.equals("Lorg/spongepowered/asm/mixin/injection/Inject;") && CompatPlugin.supportedSols()
				&& CompatPlugin.has("mctradepost", "1.07.004-1.21.1")) return null;
		boolean small = mixin.equals("com.talhanation.smallships.mixin.vanillaboat.BoatSpeedMixin")
				&& (method.name.equals("smallships$slowdownForward") || method.name.equals("smallships$slowdownBackward"));
		boolean clutter = mixin.equals("net.emilsg.clutterbestiary.mixin.BoatEntityMixin")
				&& method.name.equals("clutterbestiary$boostBoatWithFollowingCrocodile");
		// Leaves every annotation alone except a `ModifyConstant` on one of the listed boat-speed
		// handler methods.
		if ((!small && !clutter) || !(annotation instanceof AdjustableModifyConstantNode original)) return annotation;
		// The rewrite happens only when `CompatPlugin.has` reports both mods at the listed
		// versions.
		if (!CompatPlugin.has("smallships", "2.0.2")
				|| !CompatPlugin.has("clutterbestiary", "1.2.0-NeoForge-1.21.1"))
			return annotation;
		// The rewrite relies on a float-to-float handler with exactly one `@Constant`. Anything
		// else stops loading instead of producing a mismatched injector.
		if (!method.desc.equals("(F)F") || original.getConstant().size() != 1)
			throw new IllegalStateException("Unexpected boat speed patch target: " + mixin);
		float value = (float) original.getConstant().getFirst().get("floatValue").orElseThrow();
		var replacement = new AnnotationNode("Lcom/llamalad7/mixinextras/injector/ModifyExpressionValue;");
		replacement.values = new ArrayList<>();
		// An ASM annotation's values list alternates names and values, so each copied entry adds
		// its key followed by its value; absent keys are skipped.
		for (var key : List.of("method", "remap", "slice")) original.get(key).ifPresent(v -> {
			replacement.values.add(key);
			replacement.values.add(v);
		});
		var at = new AnnotationNode("Lorg/spongepowered/asm/mixin/injection/At;");
		// Targets the same literal the constant matched; for example, 0.5 becomes the arg
		// "floatValue=0.5".
		at.values = new ArrayList<>(List.of("value", "CONSTANT", "args", new ArrayList<>(List.of("floatValue=" + value))));
		// The backward handler must hit the constant twice and the forward handler once. Setting
		// require, expect and allow to the same count demands exactly that many matches.
		int count = method.name.equals("smallships$slowdownBackward") ? 2 : 1;
		replacement.values.addAll(List.of("at", new ArrayList(List.of(at)), "require", count, "expect", count, "allow", count));
		System.out.println("[Wanderlust Compatibility] Composing boat speed: " + mixin + "." + method.name);
		return AdjustableAnnotationNode.fromNode(replacement);
	}
}

/*
 * Tests CompatPlugin: shouldApplyMixin on fully qualified mixin names, has on exact mod id and
 * version pairs, supportedSols, and preApply porting a class for the Myths mixin. Each test first
 * calls TestGame.mod(). Some wrap their checks in TestGame.withPack with a mod id and version
 * pair.
 */
package net.cylania.wanderlustcompat;

import static org.junit.jupiter.api.Assertions.*;
import static org.objectweb.asm.Opcodes.*;

import com.bawnorton.mixinsquared.adjuster.MixinAnnotationAdjusterRegistrar;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.mixin.MixinEnvironment;

/** Mixins are gated on the loaded mods' exact versions. */
class CompatPluginTest {
  /**
   * One plugin instance is shared by every test.
   */
  private static final CompatPlugin PLUGIN = new CompatPlugin();

  private static boolean applies(String mixin) {
    return PLUGIN.shouldApplyMixin("target", "net.cylania.wanderlustcompat.mixin." + mixin);
  }

  @Test
  void thePinnedPackAppliesEveryAllowedMixinWhenItsTargetLoads() {
    var mod = TestGame.mod();
    // Audit runs before skippedMixins is read, so the list covers every mixin the environment
    // processed.
    MixinEnvironment.getCurrentEnvironment().audit();
    // Only the Poke Ball mixin (gated on Cobblemon 1.7.3) and the pseudo mixin whose target is absent stay out.
    assertEquals(List.of("net.cylania.wanderlustcompat.mixin.MythsForceSpawningMixin", "net.cylania.wanderlustcompat.mixin.PokemonBallOpacMixin"),
        mod.skippedMixins());
    assertTrue(MixinAnnotationAdjusterRegistrar.getAdjusters().stream().anyMatch(BoatSpeedAdjuster.class::isInstance));
  }

  @Test
  void onlyExactVersionsCount() {
    TestGame.mod();
    assertTrue(CompatPlugin.has("tfmg", "1.2.2"));
    // Versions are compared as exact strings: 1.2.2 counts, while 1.2.3 and an absent mod do not.
    assertFalse(CompatPlugin.has("tfmg", "1.2.3"));
    assertFalse(CompatPlugin.has("missing_mod", "1.0"));
    assertTrue(applies("TfmgScheduledActionsMixin"));
    TestGame.withPack(() -> {
      // Sols version 0.1.0-test.13 is unsupported, so its receipt mixin is refused.
      assertFalse(CompatPlugin.supportedSols());
      assertFalse(applies("SolsShopReceiptsMixin"));
    }, "sols", "0.1.0-test.13");
  }

  @Test
  void theFirstMatchingRuleDecidesAndUnknownNamesAreRefused() {
    TestGame.mod();
    assertFalse(applies("UnknownMixin"));
    // Differs from SolsShopReceiptsMixin by one letter; a near match is not accepted.
    assertFalse(applies("SolsShopReceiptMixin"));
    TestGame.withPack(() -> {
      assertTrue(applies("NewAgePathManagerMixin"));
      // The Claims rule sits above the NewAge one and needs three mods that are absent here.
      assertFalse(applies("ClaimsNewAgeMixin"));
    }, "create_new_age", "1.2.0+mc1.21.1");
  }

  @Test
  void mythsBucketsArePorted() throws Exception {
    var c = "com/cobblemon/mod/common/api/spawning/";
    var n = new ClassNode();
    n.visit(V21, ACC_PUBLIC, "net/cylania/wanderlustcompat/Forced", null, "java/lang/Object", null);
    var m = n.visitMethod(ACC_STATIC, "run", "(L" + c + "preset/BestSpawnerConfig;)Ljava/lang/String;", null, null);
    m.visitVarInsn(ALOAD, 0);
    // The class is written with ClassWriter(0), which computes nothing. run has no branches, so it
    // needs no frames, and after porting its stack still peaks at two slots: the list and the
    // index.
    m.visitMethodInsn(INVOKEVIRTUAL, c + "preset/BestSpawnerConfig", "getBuckets", "()Ljava/util/List;", false);
    m.visitInsn(ICONST_0);
    m.visitMethodInsn(INVOKEINTERFACE, "java/util/List", "get", "(I)Ljava/lang/Object;", true);
    m.visitTypeInsn(CHECKCAST, c + "SpawnBucket");
    m.visitMethodInsn(INVOKEVIRTUAL, c + "SpawnBucket", "getName", "()Ljava/lang/String;", false);
    m.visitInsn(ARETURN);
    m.visitMaxs(2, 1);
    var w = new ClassWriter(0);
    // Another mixin's name leaves the class untouched, so the old bytes still name SpawnBucket.
    PLUGIN.preApply("t", n, "x.MythsSpawnPresetMixin", null);
    n.accept(w);
    var old = new String(w.toByteArray(), "ISO-8859-1");
    // This mixin's name triggers the port on the same node.
    PLUGIN.preApply("t", n, "x.MythsForceSpawningMixin", null);
    n.accept(w = new ClassWriter(0));
    var b = w.toByteArray();
    var out = new java.io.StringWriter();
    // The verifier writes any problem into out, which is part of the expected string, so it must
    // stay empty.
    org.objectweb.asm.util.CheckClassAdapter.verify(new org.objectweb.asm.ClassReader(b), getClass().getClassLoader(), false, new java.io.PrintWriter(out));
    var config = new com.cobblemon.mod.common.api.spawning.preset.BestSpawnerConfig();
    config.getWorldBuckets().put("rare", 1F);
    var run = java.lang.invoke.MethodHandles.lookup().defineClass(b).getDeclaredMethod("run", config.getClass());
    // Expected: the old bytes name SpawnBucket, the ported bytes do not, and the verifier prints
    // nothing. run returns "rare", the single world bucket key, because getBuckets became
    // bucketNames(getWorldBuckets()) and getName was dropped.
    assertEquals("true false rare", old.contains(c + "SpawnBucket") + " " + new String(b, "ISO-8859-1").contains("SpawnBucket") + out + " " + run.invoke(null, config));
  }
}

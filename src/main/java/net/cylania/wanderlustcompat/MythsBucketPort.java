package net.cylania.wanderlustcompat;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.SimpleRemapper;
import org.objectweb.asm.tree.ClassNode;

/**
 * Ports a class compiled against Cobblemon's pre-1.8 spawn buckets to 1.8, where the SpawnBucket
 * class is gone and buckets are their names (String) with name-to-weight maps.
 */
public final class MythsBucketPort {
    private static final String BUCKET = "com/cobblemon/mod/common/api/spawning/SpawnBucket";
    private static final String CONFIG = "com/cobblemon/mod/common/api/spawning/preset/BestSpawnerConfig";

    private MythsBucketPort() {}

    /** What a rewritten {@code BestSpawnerConfig.getBuckets()} returns: the names of the world buckets. */
    public static List<String> bucketNames(Map<String, ?> worldBuckets) {
        return new ArrayList<>(worldBuckets.keySet());
    }

    /**
     * Rewrites the class in place: every SpawnBucket type becomes String, so calls take their 1.8
     * descriptors; SpawnBucket.getName() calls are dropped, as the value already is the name; and
     * BestSpawnerConfig.getBuckets() becomes bucketNames(getWorldBuckets()). A class that never
     * names SpawnBucket is left unchanged.
     */
    public static void apply(ClassNode node) {
        ClassWriter writer = new ClassWriter(0);
        node.accept(writer);
        byte[] bytes = writer.toByteArray();
        if (!new String(bytes, StandardCharsets.ISO_8859_1).contains(BUCKET)) return;
        ClassNode ported = new ClassNode();
        // The calls are rewritten on the original names first; the remapper then renames the type
        // everywhere else: descriptors, signatures, frames, lambdas and constants.
        new ClassReader(bytes).accept(new ClassVisitor(Opcodes.ASM9, new ClassRemapper(ported, new SimpleRemapper(BUCKET, "java/lang/String"))) {
            @Override
            public MethodVisitor visitMethod(int access, String name, String desc, String signature, String[] exceptions) {
                return new MethodVisitor(Opcodes.ASM9, super.visitMethod(access, name, desc, signature, exceptions)) {
                    @Override
                    public void visitMethodInsn(int opcode, String owner, String name, String desc, boolean itf) {
                        if (owner.equals(BUCKET) && name.equals("getName") && desc.equals("()Ljava/lang/String;")) return;
                        if (owner.equals(CONFIG) && name.equals("getBuckets") && desc.equals("()Ljava/util/List;")) {
                            super.visitMethodInsn(opcode, owner, "getWorldBuckets", "()Ljava/util/Map;", itf);
                            super.visitMethodInsn(Opcodes.INVOKESTATIC, "net/cylania/wanderlustcompat/MythsBucketPort",
                                    "bucketNames", "(Ljava/util/Map;)Ljava/util/List;", false);
                            return;
                        }
                        super.visitMethodInsn(opcode, owner, name, desc, itf);
                    }
                };
            }
        }, 0);
        try {
            for (Field field : ClassNode.class.getFields()) field.set(node, field.get(ported));
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}

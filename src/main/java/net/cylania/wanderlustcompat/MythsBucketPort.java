package net.cylania.wanderlustcompat;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Handle;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.commons.Remapper;
import org.objectweb.asm.commons.SimpleRemapper;
import org.objectweb.asm.tree.*;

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
        if (!namesBucket(node)) return;
        Remapper remapper = new SimpleRemapper(BUCKET, "java/lang/String");
        node.signature = remapper.mapSignature(node.signature, false);
        for (FieldNode field : node.fields) {
            field.desc = remapper.mapDesc(field.desc);
            field.signature = remapper.mapSignature(field.signature, true);
        }
        for (MethodNode method : node.methods) {
            method.desc = remapper.mapMethodDesc(method.desc);
            method.signature = remapper.mapSignature(method.signature, false);
            if (method.localVariables != null) for (LocalVariableNode local : method.localVariables) {
                local.desc = remapper.mapDesc(local.desc);
                local.signature = remapper.mapSignature(local.signature, true);
            }
            for (TryCatchBlockNode block : method.tryCatchBlocks) {
                if (block.type != null) block.type = remapper.mapType(block.type);
            }
            for (AbstractInsnNode insn : method.instructions.toArray()) {
                rewrite(method, insn, remapper);
            }
        }
    }

    private static void rewrite(MethodNode method, AbstractInsnNode insn, Remapper remapper) {
        if (insn instanceof MethodInsnNode call) {
            if (call.owner.equals(BUCKET) && call.name.equals("getName") && call.desc.equals("()Ljava/lang/String;")) {
                method.instructions.remove(call);
                return;
            }
            if (call.owner.equals(CONFIG) && call.name.equals("getBuckets") && call.desc.equals("()Ljava/util/List;")) {
                call.name = "getWorldBuckets";
                call.desc = "()Ljava/util/Map;";
                method.instructions.insert(call, new MethodInsnNode(Opcodes.INVOKESTATIC,
                        "net/cylania/wanderlustcompat/MythsBucketPort", "bucketNames", "(Ljava/util/Map;)Ljava/util/List;", false));
                return;
            }
            call.owner = remapper.mapType(call.owner);
            call.desc = remapper.mapMethodDesc(call.desc);
        } else if (insn instanceof FieldInsnNode field) {
            field.owner = remapper.mapType(field.owner);
            field.desc = remapper.mapDesc(field.desc);
        } else if (insn instanceof TypeInsnNode type) {
            type.desc = remapper.mapType(type.desc);
        } else if (insn instanceof MultiANewArrayInsnNode array) {
            array.desc = remapper.mapDesc(array.desc);
        } else if (insn instanceof LdcInsnNode ldc) {
            ldc.cst = remapper.mapValue(ldc.cst);
        } else if (insn instanceof InvokeDynamicInsnNode indy) {
            // Lambdas: the call site type, the bootstrap method and its arguments (method types and
            // the implementation handle) all name their types.
            indy.desc = remapper.mapMethodDesc(indy.desc);
            indy.bsm = (Handle) remapper.mapValue(indy.bsm);
            for (int i = 0; i < indy.bsmArgs.length; i++) indy.bsmArgs[i] = remapper.mapValue(indy.bsmArgs[i]);
        } else if (insn instanceof FrameNode frame) {
            mapFrameTypes(frame.local, remapper);
            mapFrameTypes(frame.stack, remapper);
        }
    }

    // Frame entries name object types by internal name; the other entries are verifier tags.
    private static void mapFrameTypes(List<Object> types, Remapper remapper) {
        if (types != null) types.replaceAll(t -> t instanceof String name ? remapper.mapType(name) : t);
    }

    /** True when the class's constant pool names SpawnBucket anywhere (types, descriptors, signatures). */
    private static boolean namesBucket(ClassNode node) {
        ClassWriter writer = new ClassWriter(0);
        node.accept(writer);
        return new String(writer.toByteArray(), StandardCharsets.ISO_8859_1).contains(BUCKET);
    }
}

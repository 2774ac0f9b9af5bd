package net.cylania.wanderlustcompat;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.StringArgumentType;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.time.Instant;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

/** /feedback &lt;message&gt;: appends the message to feedback.log in the server directory. */
public final class FeedbackCommands {
    public static final String FILE = "feedback.log";

    public static void register(RegisterCommandsEvent event) {
        // Any player may use it, so the command has no permission requirement.
        event.getDispatcher().register(Commands.literal("feedback")
                .then(Commands.argument("message", StringArgumentType.greedyString())
                        .executes(ctx -> record(ctx.getSource(), StringArgumentType.getString(ctx, "message")))));
    }

    /** One tab-separated line: UTC time, source name, player UUID ("none" for the console), message. */
    private static int record(CommandSourceStack source, String message) {
        ServerPlayer player = source.getPlayer();
        String line = Instant.now() + "\t" + source.getTextName() + "\t" + (player == null ? "none" : player.getStringUUID())
                + "\t" + message + System.lineSeparator();
        try {
            Files.writeString(source.getServer().getServerDirectory().resolve(FILE), line,
                    StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        } catch (IOException e) {
            source.sendFailure(Component.literal("Your feedback could not be recorded."));
            return 0;
        }
        source.sendSuccess(() -> Component.literal("Thanks, your feedback was recorded."), false);
        return Command.SINGLE_SUCCESS;
    }
}

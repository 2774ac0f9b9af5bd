// Stand-in for Minecraft: the server's command tree and command line.
package net.minecraft.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.*;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.network.chat.Component;

public class Commands {
  private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
  public static LiteralArgumentBuilder<CommandSourceStack> literal(String name) { return LiteralArgumentBuilder.literal(name); }
  public static <T> RequiredArgumentBuilder<CommandSourceStack, T> argument(String name, ArgumentType<T> type) {
    return RequiredArgumentBuilder.argument(name, type);
  }
  public CommandDispatcher<CommandSourceStack> getDispatcher() { return dispatcher; }
  public int performPrefixedCommand(CommandSourceStack source, String line) {
    try {
      return dispatcher.execute(line.startsWith("/") ? line.substring(1) : line, source);
    } catch (CommandSyntaxException e) {
      source.sendFailure(Component.literal(e.getMessage()));
      return 0;
    }
  }
}

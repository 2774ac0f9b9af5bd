// Stand-in for Brigadier: registers command trees and parses and runs command lines
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.*;

import java.util.*;

public class CommandDispatcher<S> {
  private final CommandNode<S> root = new LiteralCommandNode<>("", null, s -> true);

  public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
    LiteralCommandNode<S> node = command.build();
    root.addChild(node);
    return node;
  }

  public int execute(String input, S source) throws CommandSyntaxException {
    StringReader reader = new StringReader(input);
    Map<String, Object> arguments = new HashMap<>();
    CommandNode<S> node = root;
    while (reader.canRead()) {
      node = node.getChildren().stream()
          .sorted(Comparator.comparing(c -> !(c instanceof LiteralCommandNode)))
          .filter(c -> c.canUse(source) && c.parse(reader, arguments)).findFirst()
          .orElseThrow(() -> new CommandSyntaxException("Unknown or incorrect command: " + input));
      if (reader.canRead()) reader.skip();
    }
    if (node.getCommand() == null) {
      List<String> options = node.getChildren().stream().filter(c -> c.canUse(source)).map(CommandNode::getUsageText).toList();
      if (node == root || options.isEmpty()) throw new CommandSyntaxException("Unknown or incomplete command: " + input);
      throw new CommandSyntaxException("Incomplete command, usage: " + input.trim() + " " + String.join("|", options));
    }
    return node.getCommand().run(new CommandContext<>(source, arguments));
  }
}

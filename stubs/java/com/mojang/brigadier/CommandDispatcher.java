// Stand-in for Brigadier: registers command trees and parses and runs command lines.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.*;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.*;

public class CommandDispatcher<S> {
  private final LiteralArgumentBuilder<S> root = LiteralArgumentBuilder.literal("");
  public void register(LiteralArgumentBuilder<S> command) {
    // Registering a name that is already present replaces the old tree in this stub, while
    // Brigadier merges the new node's children and command into the existing node.
    root.getArguments().removeIf(c -> c.name.equals(command.name));
    root.then(command);
  }
  /** Walks the tree word by word (literals before arguments), then runs the last node's command. */
  public int execute(String input, S source) throws CommandSyntaxException {
    StringReader reader = new StringReader(input);
    Map<String, Object> arguments = new HashMap<>();
    ArgumentBuilder<S, ?> node = root;
    while (reader.canRead()) {
      node = node.getArguments().stream().sorted(Comparator.comparing(c -> c.type != null))
          .filter(c -> c.getRequirement().test(source) && parse(c, reader, arguments)).findFirst()
          .orElseThrow(() -> new CommandSyntaxException("Unknown or incorrect command: " + input));
      if (reader.canRead()) reader.skip();
    }
    if (node.getCommand() == null) {
      List<String> usage = node.getArguments().stream().filter(c -> c.getRequirement().test(source))
          .map(c -> c.type == null ? c.name : "<" + c.name + ">").toList();
      if (node == root || usage.isEmpty()) throw new CommandSyntaxException("Unknown or incomplete command: " + input);
      throw new CommandSyntaxException("Incomplete command, usage: " + input.trim() + " " + String.join("|", usage));
    }
    return node.getCommand().run(new CommandContext<>(source, arguments));
  }
  private static boolean parse(ArgumentBuilder<?, ?> node, StringReader reader, Map<String, Object> arguments) {
    int start = reader.getCursor();
    String rest = reader.getRemaining();
    if (node.type == null) {
      if (!rest.equals(node.name) && !rest.startsWith(node.name + " ")) return false;
      reader.setCursor(start + node.name.length());
      return true;
    }
    try {
      Object value = node.type.parse(reader);
      if (!reader.canRead() || reader.peek() == ' ') {
        arguments.put(node.name, value);
        return true;
      }
    } catch (CommandSyntaxException ignored) {
    }
    reader.setCursor(start);
    return false;
  }
}

// Stand-in for Brigadier: a command tree node, a fixed word or (with a type) an argument
package com.mojang.brigadier.tree;

import com.mojang.brigadier.*;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.*;
import java.util.function.Predicate;

public abstract class CommandNode<S> {
  private final Map<String, CommandNode<S>> children = new LinkedHashMap<>();
  private final String name;
  private final ArgumentType<?> type;
  private final Command<S> command;
  private final Predicate<S> requirement;

  CommandNode(String name, ArgumentType<?> type, Command<S> command, Predicate<S> requirement) {
    this.name = name;
    this.type = type;
    this.command = command;
    this.requirement = requirement;
  }

  public String getName() { return name; }
  public String getUsageText() { return type == null ? name : "<" + name + ">"; }
  public Command<S> getCommand() { return command; }
  public boolean canUse(S source) { return requirement.test(source); }
  public Collection<CommandNode<S>> getChildren() { return children.values(); }
  public void addChild(CommandNode<S> node) { children.put(node.name, node); }

  public boolean parse(StringReader reader, Map<String, Object> arguments) {
    int start = reader.getCursor();
    String rest = reader.getRemaining();
    if (type == null) {
      if (!rest.equals(name) && !rest.startsWith(name + " ")) return false;
      reader.setCursor(start + name.length());
      return true;
    }
    try {
      Object value = type.parse(reader);
      if (!reader.canRead() || reader.peek() == ' ') {
        arguments.put(name, value);
        return true;
      }
    } catch (CommandSyntaxException ignored) {
    }
    reader.setCursor(start);
    return false;
  }
}

// Stand-in for Brigadier: builds a command node (a literal, or an argument when it has a type) and its children
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.tree.*;

import java.util.*;
import java.util.function.Predicate;

@SuppressWarnings("unchecked")
public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
  private final List<ArgumentBuilder<S, ?>> arguments = new ArrayList<>();
  private final String name;
  private final ArgumentType<?> type;
  private Command<S> command;
  private Predicate<S> requirement = s -> true;

  ArgumentBuilder(String name, ArgumentType<?> type) {
    this.name = name;
    this.type = type;
  }

  public T then(ArgumentBuilder<S, ?> argument) {
    arguments.add(argument);
    return (T) this;
  }

  public T executes(Command<S> command) {
    this.command = command;
    return (T) this;
  }

  public T requires(Predicate<S> requirement) {
    this.requirement = requirement;
    return (T) this;
  }

  public CommandNode<S> build() {
    CommandNode<S> node = type == null ? new LiteralCommandNode<>(name, command, requirement)
        : new ArgumentCommandNode<>(name, type, command, requirement);
    arguments.forEach(a -> node.addChild(a.build()));
    return node;
  }
}

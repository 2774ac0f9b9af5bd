// Stand-in for Brigadier: a command tree node being built: a literal word, or an argument when it has a type.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.ArgumentType;
import java.util.*;
import java.util.function.Predicate;

public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
  private final List<ArgumentBuilder<S, ?>> arguments = new ArrayList<>();
  public final String name;
  public final ArgumentType<?> type;
  private Command<S> command;
  private Predicate<S> requirement = s -> true;
  ArgumentBuilder(String name, ArgumentType<?> type) {
    this.name = name;
    this.type = type;
  }
  public T then(ArgumentBuilder<S, ?> argument) { arguments.add(argument); return (T) this; }
  public T executes(Command<S> command) { this.command = command; return (T) this; }
  public Collection<ArgumentBuilder<S, ?>> getArguments() { return arguments; }
  public Command<S> getCommand() { return command; }
  public Predicate<S> getRequirement() { return requirement; }
}

// Stand-in for Brigadier: builds a literal node
package com.mojang.brigadier.builder;

import com.mojang.brigadier.tree.LiteralCommandNode;

public class LiteralArgumentBuilder<S> extends ArgumentBuilder<S, LiteralArgumentBuilder<S>> {
  protected LiteralArgumentBuilder(String literal) { super(literal, null); }

  public static <S> LiteralArgumentBuilder<S> literal(String name) { return new LiteralArgumentBuilder<>(name); }

  @Override public LiteralCommandNode<S> build() { return (LiteralCommandNode<S>) super.build(); }
}

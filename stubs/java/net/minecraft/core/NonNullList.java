// Stand-in for Minecraft: a fixed-size list that refuses nulls.
package net.minecraft.core;

import java.util.*;

public class NonNullList<E> extends AbstractList<E> {
  private final List<E> list;
  private NonNullList(List<E> list) { this.list = list; }
  public static <E> NonNullList<E> create() { return new NonNullList<>(new ArrayList<>()); }
  public static <E> NonNullList<E> withSize(int size, E fill) {
    Object[] values = new Object[size];
    Arrays.fill(values, Objects.requireNonNull(fill));
    return new NonNullList<>(Arrays.asList((E[]) values));
  }
  public E get(int i) { return list.get(i); }
  public E set(int i, E e) { return list.set(i, Objects.requireNonNull(e)); }
  public void add(int i, E e) { list.add(i, Objects.requireNonNull(e)); }
  public E remove(int i) { return list.remove(i); }
  public int size() { return list.size(); }
}

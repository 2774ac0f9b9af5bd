// Stand-in for ESL: the open transactions, innermost on top.
package org.antarcticgardens.esl.transaction;

import java.util.*;

public final class TransactionStack {
  private static final TransactionStack INSTANCE = new TransactionStack();
  final Deque<Transaction> open = new ArrayDeque<>();
  public static TransactionStack get() { return INSTANCE; }
  public int getDepth() { return open.size() - 1; }
  public Transaction openNested() { open.push(new Transaction()); return open.peek(); }
  public Transaction openOuter() {
    if (!open.isEmpty()) throw new IllegalStateException("A transaction is open");
    return openNested();
  }
}

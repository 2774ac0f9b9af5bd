// Stand-in for ESL: a transaction.
package org.antarcticgardens.esl.transaction;

import java.util.*;

public final class Transaction implements AutoCloseable {
  private final List<Runnable> undo = new ArrayList<>();
  public void onRollback(Runnable action) { undo.add(action); }
  public void commit() { end(true); }
  public void close() { end(false); }
  private void end(boolean commit) {
    Deque<Transaction> open = TransactionStack.get().open;
    if (open.peek() != this) return;
    open.pop();
    if (!commit) undo.reversed().forEach(Runnable::run);
    else if (!open.isEmpty()) open.peek().undo.addAll(undo);
    undo.clear();
  }
}

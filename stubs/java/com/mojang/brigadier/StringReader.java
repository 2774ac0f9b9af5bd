// Stand-in for Brigadier: a cursor over a command line
package com.mojang.brigadier;

public class StringReader {
  private final String string;
  private int cursor;
  public StringReader(String string) { this.string = string; }
  public String getString() { return string; }
  public int getCursor() { return cursor; }
  public void setCursor(int cursor) { this.cursor = cursor; }
  public String getRemaining() { return string.substring(cursor); }
  public boolean canRead() { return cursor < string.length(); }
  public char peek() { return string.charAt(cursor); }
  public void skip() { cursor++; }
}

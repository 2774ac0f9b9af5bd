/*
 * Sends /feedback through the server's command dispatcher from two joined players and from the
 * console, then checks the lines appended to feedback.log and the last reply each sender got. It
 * finishes by checking that a /feedback with no message is refused and leaves the log unchanged.
 */
package net.cylania.wanderlustcompat;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.util.List;
import org.junit.jupiter.api.Test;

class FeedbackCommandsTest {
  // two players and the console send /feedback: logged in order and thanked; a bare /feedback is refused.
  @Test
  void feedback() throws Exception {
    var s = TestGame.server();
    var a = TestGame.join(s, "Al");
    var b = TestGame.join(s, "Bo");
    for (var c : List.of(a.createCommandSourceStack(), b.createCommandSourceStack(), s.createCommandSourceStack()))
      assertEquals(1, s.getCommands().performPrefixedCommand(c, "/feedback hi  yo"));
    var f = s.getServerDirectory().resolve("feedback.log");
    var log = Files.readAllLines(f);
    // Each log line holds four tab-separated fields: a non-blank token ending in Z, the sender
    // name, the UUID (or none for the console), and the raw message. The lines appear in send
    // order.
    assertLinesMatch(List.of("\\S+Z\tAl\t" + a.getStringUUID() + "\thi  yo", "\\S+Z\tBo\t" + b.getStringUUID() + "\thi  yo",
        "\\S+Z\tServer\tnone\thi  yo"), log);
    for (var m : List.of(a.chat, b.chat, s.console)) assertEquals("Thanks, your feedback was recorded.", m.getLast().getString());
    assertEquals(0, s.getCommands().performPrefixedCommand(a.createCommandSourceStack(), "/feedback"));
    assertEquals("Incomplete command, usage: feedback <message>", a.chat.getLast().getString());
    // Reading the file again proves that the refused command appended nothing.
    assertEquals(log, Files.readAllLines(f));
  }
}

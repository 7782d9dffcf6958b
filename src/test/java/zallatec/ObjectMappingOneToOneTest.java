/*
 * Runs the ObjectMappingOneToOne program in a child JVM and checks that it exits with 0. Its
 * output is split at each "Original map:" or "Cloned map:" heading. Each of the six printed states
 * is then compared, as a sorted set of "source -> target" lines, with the expected mappings. The
 * two remove messages must also appear somewhere in the output.
 */
package zallatec;

import static org.junit.Assert.*;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;

/** The self-test program: run as a program (its main ends with System.exit), it prints every state of its maps. */
public class ObjectMappingOneToOneTest
{
   @Test
   public void mainPrintsEachStateAndExitsZero() throws Exception
   {
      // The child uses the java binary of the running JVM and the test's own classpath. Stderr is
      // merged into stdout, so any exception text also shows up in the assertion messages.
      java.lang.Process p = new ProcessBuilder(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
                                               "-cp", System.getProperty("java.class.path"), "zallatec.ObjectMappingOneToOne")
                                               .redirectErrorStream(true).start();
      // All output is read before waitFor, so the child can't block on a full pipe. Carriage
      // returns are dropped so that the "\n" splits also work with Windows line endings.
      String out = new String(p.getInputStream().readAllBytes()).replace("\r", "");
      assertEquals(out, 0, p.waitFor());

      // the maps printed under each "Original map:" / "Cloned map:" heading, in order
      String[] states = out.split("(Original|Cloned) map:\n");
      // There are seven pieces: whatever precedes the first heading, then six states. That is why
      // state i is read from states[i + 1].
      assertEquals(7, states.length);
      String[][] expected = {
         {"FIRST_SRC -> FIRST_TARGET"},
         {"FIRST_SRC -> FIRST_TARGET", "SECOND_SOURCE_COLUMN -> SECOND_TARGET"},
         {"FOO -> BAR"},
         {"BAR -> FOO", "FIRST_SRC -> FIRST_TARGET", "SECOND_SOURCE_COLUMN -> SECOND_TARGET"},
         {"FOO -> SECOND_TARGET"},
         {"BAR -> FOO", "FIRST_SRC -> SECOND_TARGET"}};
      for (int i = 0; i < expected.length; i++) {
         String[] lines = states[i + 1].split("\n");
         String[] maps = new String[expected[i].length];
         for (int j = 0; j < maps.length; j++) maps[j] = lines[j].trim();
         // Sorting makes the comparison independent of the order in which a map prints its
         // entries; each expected row is already sorted.
         Arrays.sort(maps);
         assertArrayEquals(out, expected[i], maps);
         // The line after the expected entries must not be another mapping, so a state with extra
         // entries fails.
         if (lines.length > maps.length) assertFalse(out, lines[maps.length].contains(" -> "));
      }
      assertTrue(out.contains("remove map to SECOND_TARGET from original, source null"));
      assertTrue(out.contains("remove map to FIRST_TARGET from original, source FIRST_SRC"));
   }
}

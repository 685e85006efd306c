/*
 * Runs aapt over the manifest and resources, then checks that the generated R source is in the
 * build's application package and that the symbol list has an int entry for every field of R's
 * nested classes.
 */
package org.ralbero.trackgate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.Test;

public class RTest {
    @Test
    public void aaptPacksEveryResourceThatRNames() throws Exception {
        Process aapt = new ProcessBuilder("aapt", "package", "-f", "-M", "src/main/AndroidManifest.xml",
                "-S", "src/main/res", "-J", "target", "--output-text-symbols", "target").inheritIO().start();
        // A nonzero exit means packaging failed, so the files read below would be stale or
        // missing.
        assertEquals(0, aapt.waitFor());
        assertTrue(Files.readString(Path.of("target/R.java")).contains("package " + BuildConfig.APPLICATION_ID));
        String symbols = Files.readString(Path.of("target/R.txt"));
        for (Class<?> type : R.class.getClasses()) {
            for (Field field : type.getFields()) {
                // The trailing space keeps field icon from matching a line for icon_small.
                String line = "int " + type.getSimpleName() + " " + field.getName() + " ";
                assertTrue(line, symbols.contains(line));
            }
        }
    }
}

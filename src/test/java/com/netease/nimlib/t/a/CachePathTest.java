/*
 * Points c_2 at a new temporary folder and asserts the results for a relative name with b("log",
 * 1): the path lands under root/log and its parent folder already exists. The second lookup gives
 * null until the file is created, and the check with Integer.MAX_VALUE fails.
 */
package com.netease.nimlib.t.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class CachePathTest {
    @Test
    public void resolvesPathsAndMakesParentFolders() throws Exception {
        // A fresh temporary directory per run keeps files from earlier runs out of the exists and
        // not-exists checks.
        File root = Files.createTempDirectory("nim").toFile();
        c_2.a(null, root.getPath());
        assertEquals(root.getPath(), c_2.a());
        b log = new b("log", 1);
        String path = c_2.a("a/b.log", log);
        assertEquals(new File(root, "log/a/b.log").getPath(), path);
        assertTrue(new File(path).getParentFile().isDirectory());
        assertNull("b() finds only files that exist", c_2.b("a/b.log", log));
        new File(path).createNewFile();
        assertEquals(path, c_2.b("a/b.log", log));
        assertTrue(c_2.a(log));
        assertFalse("needs more free space than there is", c_2.a(new b("huge", Integer.MAX_VALUE)));
    }
}

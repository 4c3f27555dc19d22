/*
 * Checks VirtualFileUtil.search on a real temporary tree with two folders named java, one inside
 * the other: from a file inside both it expects the nearer one, src/main/java, and null when no
 * enclosing folder has the name asked for.
 */
package com.privino.jorm.util;

import com.intellij.openapi.vfs.VirtualFile;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

class VirtualFileUtilTest {

    @Test
    void findsTheNearestFolderOfThatName(@TempDir Path root) throws Exception {
        Path demo = Files.createDirectories(root.resolve("java/src/main/java/com/demo"));
        VirtualFile file = new VirtualFile(Files.createFile(demo.resolve("A.java")).toString());
        assertEquals(root.resolve("java/src/main/java").toString(), VirtualFileUtil.search(file, "java").getPath());
        assertNull(VirtualFileUtil.search(file, "resources"));
    }
}

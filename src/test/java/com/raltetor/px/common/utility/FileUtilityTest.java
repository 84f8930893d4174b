/*
 * Exercises the FileUtility helpers against a JUnit temporary directory: writing, copying, reading
 * a properties value, recursive delete and relative paths.
 */
package com.raltetor.px.common.utility;

import static org.junit.jupiter.api.Assertions.*;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileNotFoundException;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FileUtilityTest
{
    @Test
    void filesAreWrittenCopiedReadAndDeleted(@TempDir File dir) throws Exception
    {
        File source = new File(dir, "a.properties");
        // fopen returns a DataOutputStream. Try-with-resources closes it, so the bytes are in the
        // file before it is copied.
        try (DataOutputStream out = FileUtility.fopen(source.getPath()))
        {
            out.writeBytes("key=value\n");
        }
        File sub = new File(dir, "sub");
        assertTrue(sub.mkdir());
        File copy = new File(sub, "b.properties");
        FileUtility.copyFile(source, copy);

        assertEquals("value", FileUtility.getPropertyValue(copy.getPath(), "key"));
        // An absent key gives null, while a missing file gives FileNotFoundException, as checked
        // after the delete.
        assertNull(FileUtility.getPropertyValue(copy.getPath(), "other"));

        // Deleting a non-empty directory also removes the files inside it.
        assertTrue(FileUtility.delete(sub));
        assertFalse(copy.exists());
        assertFalse(sub.exists());
        assertThrows(FileNotFoundException.class, () -> FileUtility.getPropertyValue(copy.getPath(), "key"));
    }

    @Test
    void relativePathLeadsDownFromTheFirstFile(@TempDir File dir) throws Exception
    {
        File target = new File(new File(dir, "a"), "b.txt");
        assertEquals("a" + File.separator + "b.txt",
            FileUtility.getRelativePath(dir.getPath(), target.getPath()));
        // A file taken relative to itself gives ".".
        assertEquals(".", FileUtility.getRelativePath(dir, dir).getPath());
        File root = dir.toPath().getRoot().toFile();
        // From the filesystem root, the expected value is computed with Path.relativize on the
        // canonical target, so the check holds on any platform.
        assertEquals(root.toPath().relativize(target.getCanonicalFile().toPath()).toString(),
            FileUtility.getRelativePath(root.getPath(), target.getPath()));
        // A sibling whose path starts with dir's path, here dir plus "x", must not come out as
        // though it were inside dir.
        File sibling = new File(dir.getPath() + "x", "b.txt");
        assertNotEquals("b.txt", FileUtility.getRelativePath(dir.getPath(), sibling.getPath()));
    }
}

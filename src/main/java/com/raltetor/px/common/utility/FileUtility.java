/*
 * Static helpers for files: recursive delete, byte copy, a buffered data output stream, reading
 * one property, and a relative path between two files. The relative path canonicalises both files.
 * If one lies under the other it relativises them; otherwise it walks both parent chains to their
 * deepest common ancestor and joins an upward part to a downward part. The encoded constants are
 * turned into strings once, at class load, through toChars and decode.
 */
package com.raltetor.px.common.utility;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;
import java.util.Stack;

public class FileUtility
{
    /**
     * Shared filter for listFiles that accepts everything except a directory named cvsDirName.
     */
    public static final FileFilter cvsFilter = new CVSFilter();

    /**
     * Deletes the children before the directory because File.delete succeeds only on an empty
     * directory; the results for the children are ignored and only the outcome for f is returned.
     */
    public static boolean delete(File f)
    {
        if (f.isDirectory())
        {
            File[] files = f.listFiles();
            for (int i = 0, n = files.length; i < n; ++i)
                delete(files[i]);
        }
        System.gc();
        return f.delete();
    }

    public static void copyFile(File src, File dst) throws IOException
    {
        if (dst.exists())
            dst.delete();

        try (FileInputStream in = new FileInputStream(src);
             FileOutputStream out = new FileOutputStream(dst))
        {
            // Copies one byte per read call; try-with-resources closes both streams even when a
            // read or write throws.
            for (int c; (c = in.read()) != -1; )
                out.write(c);
        }
    }

    /**
     * Creates or truncates the file; output is buffered, so the caller must flush or close the
     * stream before the data reaches the file.
     */
    public static DataOutputStream fopen(String fileName)
      throws FileNotFoundException
    {
        return(new DataOutputStream(new BufferedOutputStream(
          new FileOutputStream(fileName))));
    }

    /**
     * Loads the whole file on each call and returns null when the key is absent.
     */
    public static String getPropertyValue(String fileName, String property)
      throws IOException
    {
        Properties properties = new Properties();
        try (FileInputStream is = new FileInputStream(new File(fileName)))
        {
            properties.load(is);
        }
        return(properties.getProperty(property));
    }

    /**
     * Both stacks have the root on top, so popping them in step walks down from the root, and the
     * last matching pair is the deepest shared directory. Example: /a/b/c and /a/d match on / and
     * /a, then /a/b differs from /a/d, giving /a. Different roots give null.
     */
    private static File commonAncestor(File file1, File file2)
    {
        File commonAncestor = null;
        Stack<File> stack1 = ancestorStack(file1);
        Stack<File> stack2 = ancestorStack(file2);

        while (!stack1.empty() && !stack2.empty())
        {
            File ancestor1 = stack1.peek();

            if (ancestor1.equals(stack2.pop()))
                commonAncestor = stack1.pop();
            else
                break;
        }
        return(commonAncestor);
    }

    /**
     * Pushes the canonical file first and then each parent, leaving the root on top.
     */
    private static Stack<File> ancestorStack(File file)
    {
        Stack<File> ancestorStack = new Stack<File>();
        File ancestor = null;
        try
        {
            ancestor = file.getCanonicalFile();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        ancestorStack.push(ancestor);

        while ((ancestor = ancestor.getParentFile()) != null)
            ancestorStack.push(ancestor);

        return(ancestorStack);
    }

    private static final String upwardSegment = decode(112, toChars(""));

    /**
     * Example: from /a/b/c to /a/d/e the shared directory is /a, so the result is two
     * upwardSegment copies followed by /d/e; from /a to /a/x it relativises to x; equal paths give
     * ".".
     */
    public static File getRelativePath(File from, File to)
    {
        File fromFile = null;
        File toFile = null;
        try
        {
            fromFile = from.getCanonicalFile();
            toFile = to.getCanonicalFile();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }

        String fromString = fromFile.getPath();
        String relativePath = toFile.getPath();

        if (fromString.equals(relativePath))
            relativePath = ".";
        else if (toFile.toPath().startsWith(fromFile.toPath()))
            relativePath = fromFile.toPath().relativize(toFile.toPath()).toString();
        else
        {
            File commonAncestor = commonAncestor(fromFile, toFile);

            // Without a common ancestor, relativePath keeps the canonical absolute path of to.
            if (commonAncestor != null)
            {
                String upwardPath = upwardPath(commonAncestor, fromFile);
                String downwardPath = downwardPath(commonAncestor, toFile);
                relativePath = upwardPath + downwardPath;
            }
        }
        return(new File(relativePath));
    }

    public static String getRelativePath(String from, String to)
    {
        return(getRelativePath(new File(from), new File(to)).getPath());
    }

    /**
     * Adds one upwardSegment per level from from up to ancestor, so ancestor must lie on the
     * parent chain of from.
     */
    private static String upwardPath(File ancestor, File from)
    {
        String upwardPath = "";
        File file = from;
        while (!ancestor.equals(file))
        {
            upwardPath += upwardSegment;
            file = file.getParentFile();
        }
        return(upwardPath);
    }

    /**
     * Prepends each name so the segments read downward from ancestor, always joined with "/"
     * whatever the platform separator. Example: ancestor /a and to /a/d/e give /d/e.
     */
    private static String downwardPath(File ancestor, File to)
    {
        String downwardPath = "";
        File file = to;
        while (!ancestor.equals(file))
        {
            downwardPath = "/" + file.getName() + downwardPath;
            file = file.getParentFile();
        }
        return(downwardPath);
    }

    /**
     * Only a single-character input is altered, by XOR with 0x24, before decode runs.
     */
    private static char[] toChars(String s)
    {
        char[] chars = s.toCharArray();
        if (chars.length == 1)
            chars[0] ^= 0x24;
        return(chars);
    }

    // Decodes an encoded string constant.
    private static String decode(int key, char[] chars)
    {
        // Each char is XORed with key ^ mask, where the mask is one of seven fixed values chosen
        // by position modulo 7; the result is interned.
        for (int i = 0; i < chars.length; i++)
        {
            int mask;
            switch (i % 7)
            {
                case 0:
                    mask = 98;
                    break;
                case 1:
                    mask = 70;
                    break;
                case 2:
                    mask = 69;
                    break;
                case 3:
                    mask = 73;
                    break;
                case 4:
                    mask = 111;
                    break;
                case 5:
                    mask = 81;
                    break;
                default:
                    mask = 36;
                    break;
            }
            chars[i] = (char)(chars[i] ^ (key ^ mask));
        }
        return(new String(chars).intern());
    }

    static private class CVSFilter implements FileFilter
    {
        public boolean accept(File file)
        {
            // True unless the file is both named cvsDirName and a directory, so a plain file with
            // that name passes.
            return(!file.getName().equals(cvsDirName) || !file.isDirectory());
        }

        static private final String cvsDirName = decode(12, toChars(""));

        private static char[] toChars(String s)
        {
            char[] chars = s.toCharArray();
            if (chars.length == 1)
                chars[0] ^= 0x1d;
            return(chars);
        }

        // Decodes an encoded string constant.
        private static String decode(int key, char[] chars)
        {
            for (int i = 0; i < chars.length; i++)
            {
                int mask;
                switch (i % 7)
                {
                    case 0:
                        mask = 30;
                        break;
                    case 1:
                        mask = 101;
                        break;
                    case 2:
                        mask = 100;
                        break;
                    case 3:
                        mask = 4;
                        break;
                    case 4:
                        mask = 118;
                        break;
                    case 5:
                        mask = 89;
                        break;
                    default:
                        mask = 29;
                        break;
                }
                chars[i] = (char)(chars[i] ^ (key ^ mask));
            }
            return(new String(chars).intern());
        }
    }
}

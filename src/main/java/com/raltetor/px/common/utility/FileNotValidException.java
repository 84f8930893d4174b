/*
 * Exception for an invalid file. Its constructors are private, so instances come only from the
 * newException factories, and each of those returns a nested subclass that also implements
 * DisplayableExceptionIfc. Code that catches it can test for that interface to get a title, a
 * request not to dump the stack, and no details.
 */
package com.raltetor.px.common.utility;

public class FileNotValidException extends Exception {
    private FileNotValidException() {
    }

    private FileNotValidException(String msg, Throwable cause) {
        super(msg, cause);
    }

    public static FileNotValidException newException() {
        return new FileNotValidExceptionImpl();
    }

    /**
     * The cause is set to an explicit null, so unlike newException() a later initCause call throws
     * IllegalStateException.
     */
    public static FileNotValidException newException(String msg) {
        return new FileNotValidExceptionImpl(msg);
    }

    public static FileNotValidException newException(String msg, Throwable t) {
        return new FileNotValidExceptionImpl(msg, t);
    }

    private static class FileNotValidExceptionImpl extends FileNotValidException implements DisplayableExceptionIfc {
        public FileNotValidExceptionImpl() {
            super();
        }

        public FileNotValidExceptionImpl(String msg) {
            super(msg, null);
        }

        public FileNotValidExceptionImpl(String msg, Throwable t) {
            super(msg, t);
        }

        public String getTitle() {
            return title;
        }

        public boolean shouldDumpStack() {
            return false;
        }

        public String getDetails() {
            return null;
        }
        /**
         * Computed once when the nested class is initialised and shared by every instance.
         */
        private static final String title = decode(93, toChars(""));

        /**
         * Only a single-character input is altered, by XOR with 5, before decode runs.
         */
        private static char[] toChars(String s) {
            char[] chars = s.toCharArray();
            if (chars.length == 1) {
                chars[0] ^= 5;
            }
            return chars;
        }

        // Decodes an encoded string constant.
        private static String decode(int key, char[] chars) {
            // Each char is XORed with key ^ mask, where the mask cycles through seven fixed values
            // by position; the result is interned.
            for (int i = 0; i < chars.length; i++) {
                int mask;
                switch (i % 7) {
                    case 0:
                        mask = 95;
                        break;
                    case 1:
                        mask = 56;
                        break;
                    case 2:
                        mask = 14;
                        break;
                    case 3:
                        mask = 79;
                        break;
                    case 4:
                        mask = 20;
                        break;
                    case 5:
                        mask = 21;
                        break;
                    default:
                        mask = 5;
                        break;
                }
                chars[i] = (char) (chars[i] ^ (key ^ mask));
            }
            return new String(chars).intern();
        }
    }
}

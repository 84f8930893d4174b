/*
 * Checks the FileNotValidException factory methods: message and cause are kept as given, and the
 * exception is a DisplayableExceptionIfc with no stack dump and no details.
 */
package com.raltetor.px.common.utility;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;

import org.junit.jupiter.api.Test;

class FileNotValidExceptionTest
{
    @Test
    void exceptionsCarryMessageAndCauseAndAreDisplayable()
    {
        Throwable cause = new IOException("io");
        FileNotValidException e = FileNotValidException.newException("bad", cause);
        assertEquals("bad", e.getMessage());
        assertSame(cause, e.getCause());
        DisplayableExceptionIfc shown = (DisplayableExceptionIfc)e;
        assertFalse(shown.shouldDumpStack());
        assertNull(shown.getDetails());

        assertEquals("bad", FileNotValidException.newException("bad").getMessage());
        assertNull(FileNotValidException.newException("bad").getCause());
        // The no-argument form leaves the message null.
        assertNull(FileNotValidException.newException().getMessage());
        assertTrue(FileNotValidException.newException() instanceof DisplayableExceptionIfc);
    }
}

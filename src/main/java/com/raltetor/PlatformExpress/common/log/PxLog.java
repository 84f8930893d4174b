/*
 * Sends every message to the standard error stream: logMessage and error both end in log, and
 * error first adds the source's class name. It also keeps static marker, state and current values.
 */
package com.raltetor.PlatformExpress.common.log;

/**
 * The product's log.  Messages and errors are written to the standard error stream.
 */
public class PxLog
{
    private static String marker;
    private static String state = "";
    private static PxLog current;

    public static void log(String message)
    {   System.err.println(message);
    }

    public static void logMessage(String message)
    {   log(message);
    }

    /**
     * source must not be null, since its class is read; error(this, "x") called from Example in
     * the default package prints Example: x.
     */
    public static void error(Object source, String message)
    {   log(source.getClass().getName() + ": " + message);
    }

    public static void setMarker(String newMarker)
    {   marker = newMarker;
    }

    public static String getMarker()
    {   return marker;
    }

    public static void markState(String newState)
    {   state = newState;
    }

    public static String getState()
    {   return state;
    }

    public static PxLog getCurrent()
    {   return current;
    }
}

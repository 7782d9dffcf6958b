/* Stand-in for the tool library's trace facility: silent unless tracing is set, then one line per entry, exit, note and catch, written to the trace file (standard error when no file is set). */
package com.ibm.db2.tools.common;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Arrays;

public class CommonTrace
{
    private static boolean trace = false;
    private static PrintWriter traceFile = null;

    private String where;

    private CommonTrace(String where)
    {
        this.where = where;
    }

    public static boolean isTrace()
    {
        return trace;
    }

    /** Turns tracing on; every aspect the callers set turns on the same line trace. */
    public static void set(int aspect)
    {
        trace = true;
    }

    /** Sends the trace lines to the given file, appending. */
    public static synchronized void setTraceFile(String fileName) throws IOException
    {
        PrintWriter newFile = new PrintWriter(new FileWriter(fileName, true), true);
        if (traceFile != null)
            traceFile.close();
        traceFile = newFile;
    }

    public static CommonTrace create(String pkg, String cls, Object obj, String method)
    {
        return create(pkg, cls, obj, method, null);
    }

    public static CommonTrace create(String pkg, String cls, String method, Object[] args)
    {
        return create(pkg, cls, null, method, args);
    }

    public static CommonTrace create(String pkg, String cls, Object obj, String method, Object[] args)
    {
        if (!trace)
            return null;
        CommonTrace t = new CommonTrace(pkg + "." + cls + "." + method);
        print("> " + t.where + (args == null ? "" : " " + Arrays.asList(args)));
        return t;
    }

    public static void write(CommonTrace t, Object text)
    {
        if (t != null)
            print("  " + t.where + ": " + text);
    }

    public static void catchBlock(CommonTrace t)
    {
        if (t != null)
            print("! " + t.where + ": exception caught");
    }

    public static void exit(CommonTrace t)
    {
        if (t != null)
            print("< " + t.where);
    }

    public static Object exit(CommonTrace t, Object value)
    {
        if (t != null)
            print("< " + t.where + " = " + value);
        return value;
    }

    public static boolean exit(CommonTrace t, boolean value)
    {
        exit(t, Boolean.valueOf(value));
        return value;
    }

    public static int exit(CommonTrace t, int value)
    {
        exit(t, Integer.valueOf(value));
        return value;
    }

    private static synchronized void print(String line)
    {
        if (traceFile != null)
            traceFile.println(line);
        else
            System.err.println(line);
    }
}

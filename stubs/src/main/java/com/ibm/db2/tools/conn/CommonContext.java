/* Stand-in for the tool library's context of a command: what a command returns (the project's VWRC implements it) and, for SQL commands, the statements it carries. */
package com.ibm.db2.tools.conn;

import java.util.Vector;

public interface CommonContext
{
    boolean hasError();

    // PENDING steps
    default void setSQL(Vector statements)
    {
    }

    // PENDING steps
    default String getSQL(int index)
    {
        return null;
    }
}

/* Stand-in for the tool library's context of a command: what a command returns (the project's VWRC implements it) and, for SQL commands, the statements it carries. */
package com.ibm.db2.tools.conn;

import java.util.Vector;

public interface CommonContext
{
    boolean hasError();

    /** A context without statements (a VWRC) keeps none. */
    default void setSQL(Vector statements)
    {
    }

    default String getSQL(int index)
    {
        return null;
    }
}

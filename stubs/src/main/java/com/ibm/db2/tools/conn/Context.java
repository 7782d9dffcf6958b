/* Stand-in for the tool library's SQL context: the statement to run, its result set or exception, and its messages. */
package com.ibm.db2.tools.conn;

import java.sql.Connection;
import java.sql.ResultSet;

public class Context implements CommonContext
{
    public Context()
    {
    }

    // PENDING wip
    public Context(Connection connection)
    {
    }

    // PENDING wip
    public void setSQL(String statement)
    {
    }

    // PENDING wip
    public ResultSet getResultSet()
    {
        return null;
    }

    // PENDING wip
    public Exception getException()
    {
        return null;
    }

    // PENDING wip
    public boolean hasError()
    {
        return false;
    }

    // PENDING wip
    public boolean hasAnyMessage()
    {
        return false;
    }

    // PENDING wip
    public int getRC()
    {
        return 0;
    }
}

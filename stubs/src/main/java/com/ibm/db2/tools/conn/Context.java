/* Stand-in for the tool library's SQL context: the statement to run, its result set or exception, and its messages. */
package com.ibm.db2.tools.conn;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

public class Context implements CommonContext
{
    private Connection connection;
    private String sql;
    private ResultSet resultSet;
    private Exception exception;

    public Context()
    {
    }

    public Context(Connection connection)
    {
        this.connection = connection;
    }

    public Connection getConnection()
    {
        return connection;
    }

    public void setConnection(Connection connection)
    {
        this.connection = connection;
    }

    public void setSQL(String statement)
    {
        sql = statement;
    }

    public String getSQL()
    {
        return sql;
    }

    public ResultSet getResultSet()
    {
        return resultSet;
    }

    public void setResultSet(ResultSet resultSet)
    {
        this.resultSet = resultSet;
    }

    public Exception getException()
    {
        return exception;
    }

    public void setException(Exception exception)
    {
        this.exception = exception;
    }

    public boolean hasError()
    {
        return exception != null;
    }

    /** the exception is the only message a context keeps */
    public boolean hasAnyMessage()
    {
        return exception != null;
    }

    /** the SQL code of the exception; 0 without one */
    public int getRC()
    {
        if (exception instanceof SQLException)
            return ((SQLException)exception).getErrorCode();
        return exception == null ? 0 : -1;
    }

    public String toString()
    {
        return exception == null ? "" : exception.getMessage();
    }
}

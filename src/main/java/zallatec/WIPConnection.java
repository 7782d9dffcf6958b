package zallatec;

import com.ibm.db2.tools.common.CommonTrace;
import com.ibm.db2.tools.conn.Context;
import com.ibm.db2.tools.conn.UserInfo;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * The connections of Work in Progress to the control database: a pool of connections that are
 * opened as needed and kept when freed.
 */
public class WIPConnection
{
    private String controlDBname;
    private UserInfo userInfo;
    private Vector freeConnections = new Vector();

    /** The control database is reached by its alias, as DDDApp does, so the host is not needed. */
    public WIPConnection(String controlHost, String controlDBname, UserInfo userInfo)
    {
        this.controlDBname = controlDBname;
        this.userInfo = userInfo;
    }

    /**
     * A free connection, or a new one; it becomes the context's connection. On an error the
     * context holds the exception and null is returned.
     */
    public synchronized Connection getConnection(Context context)
    {
        CommonTrace tracer = null;
        if (CommonTrace.isTrace())
            tracer = CommonTrace.create("zallatec", "WIPConnection", this, "getConnection(Context context)");

        Connection connection = null;
        try
        {
            if (freeConnections.isEmpty())
                connection = DriverManager.getConnection("jdbc:db2:" + controlDBname, userInfo.getUserID(), userInfo.getPassword());
            else
            {
                connection = (Connection)freeConnections.lastElement();
                freeConnections.removeElement(connection);
            }
        }
        catch (SQLException e)
        {
            CommonTrace.catchBlock(tracer);
            context.setException(e);
        }
        context.setConnection(connection);
        return (Connection)CommonTrace.exit(tracer, connection);
    }

    public synchronized void freeConnection(Connection connection)
    {
        if (connection != null)
            freeConnections.addElement(connection);
    }

    public synchronized void freeAllConnections()
    {
        for (int i = 0; i < freeConnections.size(); i++)
        {
            try
            {
                ((Connection)freeConnections.elementAt(i)).close();
            }
            catch (SQLException e)
            {
            }
        }
        freeConnections.removeAllElements();
    }

    /**
     * Runs the query with its parameters and returns its rows, each a Vector of the column
     * values. On an error the context holds the exception and the rows read so far are returned.
     */
    public Vector query(String sql, Object[] params, Context context)
    {
        CommonTrace tracer = null;
        if (CommonTrace.isTrace())
            tracer = CommonTrace.create("zallatec", "WIPConnection", this, "query(String sql, Object[] params, Context context)", new Object[]{sql, params});

        Vector rows = new Vector();
        Connection connection = getConnection(context);
        if (connection != null)
        {
            try
            {
                PreparedStatement stmt = connection.prepareStatement(sql);
                for (int i = 0; i < params.length; i++)
                    stmt.setObject(i + 1, params[i]);
                ResultSet rs = stmt.executeQuery();
                int columns = rs.getMetaData().getColumnCount();
                while (rs.next())
                {
                    Vector row = new Vector();
                    for (int i = 1; i <= columns; i++)
                        row.addElement(rs.getObject(i));
                    rows.addElement(row);
                }
                stmt.close();
            }
            catch (SQLException e)
            {
                CommonTrace.catchBlock(tracer);
                context.setException(e);
            }
            freeConnection(connection);
        }
        return (Vector)CommonTrace.exit(tracer, rows);
    }
}

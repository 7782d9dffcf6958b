package zallatec;

import com.ibm.db2.tools.conn.Context;
import com.ibm.db2.tools.conn.UserInfo;

import java.sql.Connection;

/**
 * The connections of Work in Progress to the control database.
 */
public class WIPConnection
{
    // PENDING wip
    public WIPConnection(String controlHost, String controlDBname, UserInfo userInfo)
    {
    }

    // PENDING wip
    public Connection getConnection(Context context)
    {
        return null;
    }

    // PENDING wip
    public void freeConnection(Connection connection)
    {
    }

    // PENDING wip
    public void freeAllConnections()
    {
    }
}

/* Stand-in for the Control Center's SQL runner: runs the context's statement and leaves the result set or the error in the context. */
package common;

import java.sql.SQLException;
import java.sql.Statement;

import com.ibm.db2.tools.conn.Context;

public class SQLExecute
{
    private Context context;

    public SQLExecute(Context context)
    {
        this.context = context;
    }

    /** The statement closes with its result set. */
    public void run()
    {
        context.setResultSet(null);
        context.setException(null);
        try
        {
            Statement stmt = context.getConnection().createStatement();
            stmt.closeOnCompletion();
            context.setResultSet(stmt.executeQuery(context.getSQL()));
        }
        catch (SQLException e)
        {
            context.setException(e);
        }
    }
}

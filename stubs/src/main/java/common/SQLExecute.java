/* Stand-in for the Control Center's SQL runner: runs the context's statement and leaves the result set or the error in the context. */
package common;

import com.ibm.db2.tools.conn.Context;

public class SQLExecute
{
    // PENDING wip
    public SQLExecute(Context context)
    {
    }

    // PENDING wip
    public void run()
    {
    }
}

package zallatec;

import com.ibm.db2.tools.conn.CommonContext;
import com.ibm.db2.tools.conn.Retryable;

import java.util.Vector;

import navigator.NavFilterCriteria;

/**
 * A warehouse group: users with access to a set of sources, targets and processes.
 */
public class UserGroup extends VWObject
{
    public UserGroup(Warehouse wh, String vwName)
    {
        super(wh, vwName);
        isContainer = false;
    }

    // PENDING admin
    public CommonContext getChildren(Vector children,
                                     NavFilterCriteria filterCriteria,
                                     Retryable guiContext)
    {
        return super.getChildren(children, filterCriteria, guiContext);
    }
}

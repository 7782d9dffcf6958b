package zallatec;

import com.ibm.db2.tools.common.CommonTrace;
import com.ibm.db2.tools.conn.CommonContext;
import com.ibm.db2.tools.conn.Retryable;

import zallatec_com.VWRC;

import zallatec_ddd.DDDDIRBase;
import zallatec_ddd.DDDDIRId;
import zallatec_ddd.DDDUser;

import java.util.Vector;

import navigator.NavAction;
import navigator.NavFilterCriteria;

/**
 * A warehouse user.
 */
public class User extends VWObject
{
    public User(Warehouse wh, String vwName)
    {
        super(wh, vwName);
        isContainer = false;
    }

    protected DDDDIRBase createDDDObject()
    {
        DDDUser dddObject = new DDDUser();
        if (dirID != null)
            dddObject.retrieveId(dirID);
        return dddObject;
    }

    /**
     * The users of the warehouse, listed by the prototype of their folder.
     */
    public CommonContext getChildren(Vector children,
                                     NavFilterCriteria filterCriteria,
                                     Retryable guiContext)
    {
        CommonTrace trace = null;
        if (CommonTrace.isTrace())
            trace = CommonTrace.create("zallatec", "User", this, "getChildren(Vector children, NavFilterCriteria filterCriteria, Retryable guiContext)");

        Vector ids = new Vector();
        Vector names = new Vector();
        VWRC rc = new DDDUser().listIdsAndNames(null, null, false, ids, names);
        for (int i = 0; i < ids.size(); i++)
        {
            User child = new User(warehouse, (String)names.elementAt(i));
            child.setDirID((DDDDIRId)ids.elementAt(i));
            children.addElement(child);
        }
        return (CommonContext)CommonTrace.exit(trace, rc);
    }

    public NavAction[] getPopupActions()
    {
        return new NavAction[] {new UserPropertiesAction(DVWStringPool.get(4))};
    }
}

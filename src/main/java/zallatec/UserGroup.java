package zallatec;

import com.ibm.db2.tools.common.CommonTrace;
import com.ibm.db2.tools.conn.CommonContext;
import com.ibm.db2.tools.conn.Retryable;

import zallatec_com.VWRC;

import zallatec_ddd.DDDDIRBase;
import zallatec_ddd.DDDDIRId;
import zallatec_ddd.DDDSecurityGroup;

import java.util.Vector;

import navigator.NavAction;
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

    protected DDDDIRBase createDDDObject()
    {
        DDDSecurityGroup dddObject = new DDDSecurityGroup();
        if (dirID != null)
            dddObject.retrieveId(dirID);
        return dddObject;
    }

    /**
     * The user groups of the warehouse, listed by the prototype of their folder.
     */
    public CommonContext getChildren(Vector children,
                                     NavFilterCriteria filterCriteria,
                                     Retryable guiContext)
    {
        CommonTrace trace = null;
        if (CommonTrace.isTrace())
            trace = CommonTrace.create("zallatec", "UserGroup", this, "getChildren(Vector children, NavFilterCriteria filterCriteria, Retryable guiContext)");

        Vector ids = new Vector();
        Vector names = new Vector();
        VWRC rc = new DDDSecurityGroup().listIdsAndNames(null, null, false, ids, names);
        for (int i = 0; i < ids.size(); i++)
        {
            UserGroup child = new UserGroup(warehouse, (String)names.elementAt(i));
            child.setDirID((DDDDIRId)ids.elementAt(i));
            children.addElement(child);
        }
        return (CommonContext)CommonTrace.exit(trace, rc);
    }

    public NavAction[] getPopupActions()
    {
        return new NavAction[] {new UserGroupPropertiesAction(DVWStringPool.get(4))};
    }
}

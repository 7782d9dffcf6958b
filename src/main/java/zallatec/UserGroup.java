package zallatec;

import com.ibm.db2.tools.conn.CommonContext;
import com.ibm.db2.tools.conn.Retryable;

import zallatec_ddd.DDDDIRBase;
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
        return retrieveByDirID(new DDDSecurityGroup());
    }

    /**
     * The user groups of the warehouse, listed by the prototype of their folder.
     */
    public CommonContext getChildren(Vector children,
                                     NavFilterCriteria filterCriteria,
                                     Retryable guiContext)
    {
        return listChildren(new DDDSecurityGroup(), null, null, children);
    }

    public NavAction[] getPopupActions()
    {
        return new NavAction[] {new UserGroupPropertiesAction(DVWStringPool.get(4))};
    }
}

/*
 * Ties a warehouse user to its DDDUser directory record. createDDDObject loads that record by
 * directory id, getChildren lists the users, and the popup offers one properties action.
 */
package zallatec;

import com.ibm.db2.tools.conn.CommonContext;
import com.ibm.db2.tools.conn.Retryable;

import zallatec_ddd.DDDDIRBase;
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
        // A user is a leaf in the navigator.
        isContainer = false;
    }

    protected DDDDIRBase createDDDObject()
    {
        return retrieveByDirID(new DDDUser());
    }

    /**
     * The users of the warehouse, listed by the prototype of their folder.
     */
    public CommonContext getChildren(Vector children,
                                     NavFilterCriteria filterCriteria,
                                     Retryable guiContext)
    {
        // The filter and retry context are ignored; both listing criteria are passed as null.
        return listChildren(new DDDUser(), null, null, children);
    }

    public NavAction[] getPopupActions()
    {
        return new NavAction[] {new UserPropertiesAction(DVWStringPool.get(4))};
    }
}

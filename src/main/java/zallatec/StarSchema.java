package zallatec;

import com.ibm.db2.tools.common.CommonTrace;
import com.ibm.db2.tools.conn.CommonContext;
import com.ibm.db2.tools.conn.Retryable;

import zallatec_com.VWRC;

import zallatec_ddd.DDDDIRBase;
import zallatec_ddd.DDDDIRId;
import zallatec_ddd.DDDStarSchema;

import java.util.Vector;

import navigator.NavAction;
import navigator.NavFilterCriteria;

/**
 * A warehouse schema (star schema) of tables and the joins between them.
 */
public class StarSchema extends VWObject
{
    public StarSchema(Warehouse wh, String vwName)
    {
        super(wh, vwName);
        isContainer = false;
    }

    protected DDDDIRBase createDDDObject()
    {
        DDDStarSchema dddObject = new DDDStarSchema();
        if (dirID != null)
            dddObject.retrieveId(dirID);
        return dddObject;
    }

    /**
     * The warehouse schemas, listed by the prototype of their folder.
     */
    public CommonContext getChildren(Vector children,
                                     NavFilterCriteria filterCriteria,
                                     Retryable guiContext)
    {
        CommonTrace trace = null;
        if (CommonTrace.isTrace())
            trace = CommonTrace.create("zallatec", "StarSchema", this, "getChildren(Vector children, NavFilterCriteria filterCriteria, Retryable guiContext)");

        Vector ids = new Vector();
        Vector names = new Vector();
        VWRC rc = new DDDStarSchema().listIdsAndNames(null, null, false, ids, names);
        for (int i = 0; i < ids.size(); i++)
        {
            StarSchema child = new StarSchema(warehouse, (String)names.elementAt(i));
            child.setDirID((DDDDIRId)ids.elementAt(i));
            children.addElement(child);
        }
        return (CommonContext)CommonTrace.exit(trace, rc);
    }

    public NavAction[] getPopupActions()
    {
        return new NavAction[] {new OpenStarSchemaAction(DVWStringPool.get(10001)),
                                new StarSchemaPropertiesAction(DVWStringPool.get(4))};
    }
}

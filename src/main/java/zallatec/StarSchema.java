package zallatec;

import com.ibm.db2.tools.conn.CommonContext;
import com.ibm.db2.tools.conn.Retryable;

import zallatec_ddd.DDDDIRBase;
import zallatec_ddd.DDDStarSchema;

import java.util.Vector;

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

    // PENDING schemas
    public CommonContext getChildren(Vector children,
                                     NavFilterCriteria filterCriteria,
                                     Retryable guiContext)
    {
        return super.getChildren(children, filterCriteria, guiContext);
    }
}

package zallatec;

import com.ibm.db2.tools.conn.CommonContext;
import com.ibm.db2.tools.conn.Retryable;

import zallatec_ddd.DDDDIRBase;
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
        return retrieveByDirID(new DDDStarSchema());
    }

    /**
     * The warehouse schemas, listed by the prototype of their folder.
     */
    public CommonContext getChildren(Vector children,
                                     NavFilterCriteria filterCriteria,
                                     Retryable guiContext)
    {
        return listChildren(new DDDStarSchema(), null, null, children);
    }

    public NavAction[] getPopupActions()
    {
        return new NavAction[] {new OpenStarSchemaAction(DVWStringPool.get(10001)),
                                new StarSchemaPropertiesAction(DVWStringPool.get(4))};
    }
}

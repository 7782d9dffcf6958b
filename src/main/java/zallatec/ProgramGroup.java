package zallatec;

import com.ibm.db2.tools.conn.CommonContext;
import com.ibm.db2.tools.conn.Retryable;

import zallatec_com.VWRC;

import zallatec_ddd.DDDDIRBase;
import zallatec_ddd.DDDUDPGrouping;

import java.util.Vector;

import navigator.NavFilterCriteria;

/**
 * A group of warehouse programs of one group type.
 */
public class ProgramGroup extends VWObject
{
    /** name of the cascade that holds the user-defined program groups */
    public static String UDPText = DVWStringPool.get(9218);

    public ProgramGroup(Warehouse wh, String vwName)
    {
        super(wh, vwName);
    }

    protected DDDDIRBase createDDDObject()
    {
        DDDUDPGrouping dddObject = new DDDUDPGrouping();
        if (dirID != null)
            dddObject.retrieveId(dirID);
        return dddObject;
    }

    // PENDING modeler
    public static Vector getCachedProgramGroups(Warehouse wh, Retryable guiContext)
    {
        return new Vector();
    }

    // PENDING modeler
    public CommonContext getCachedChildren(Vector children,
                                           NavFilterCriteria filterCriteria,
                                           Retryable guiContext)
    {
        return new VWRC();
    }

    // PENDING admin
    public int getGroupType()
    {
        return 0;
    }

    // PENDING admin
    public boolean isDB2Group()
    {
        return false;
    }

    // PENDING admin
    public CommonContext getChildren(Vector children,
                                     NavFilterCriteria filterCriteria,
                                     Retryable guiContext)
    {
        return super.getChildren(children, filterCriteria, guiContext);
    }
}

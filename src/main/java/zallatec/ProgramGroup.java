package zallatec;

import com.ibm.db2.tools.common.CommonTrace;
import com.ibm.db2.tools.conn.CommonContext;
import com.ibm.db2.tools.conn.Retryable;

import zallatec_com.VWRC;

import zallatec_ddd.DDDDIRBase;
import zallatec_ddd.DDDProgFunc;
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
        return retrieveByDirID(new DDDUDPGrouping());
    }

    /** the program groups of the warehouse, as the Programs folder lists them */
    public static Vector getCachedProgramGroups(Warehouse wh, Retryable guiContext)
    {
        Vector groups = new Vector();
        new ProgramGroup(wh, "").getChildren(groups, null, guiContext);
        return groups;
    }

    /** the programs of the group (they are read each time, so a new program shows at once) */
    public CommonContext getCachedChildren(Vector children,
                                           NavFilterCriteria filterCriteria,
                                           Retryable guiContext)
    {
        return getChildren(children, filterCriteria, guiContext);
    }

    public int getGroupType()
    {
        return ((DDDUDPGrouping)getDDDObject()).getGroupType();
    }

    public boolean isDB2Group()
    {
        return getGroupType() == 3;
    }

    /**
     * The programs of the group; the prototype of the Programs folder lists the program groups,
     * those of user-defined programs as UDPProgramGroups.
     */
    public CommonContext getChildren(Vector children,
                                     NavFilterCriteria filterCriteria,
                                     Retryable guiContext)
    {
        CommonTrace trace = null;
        if (CommonTrace.isTrace())
            trace = CommonTrace.create("zallatec", "ProgramGroup", this, "getChildren(Vector children, NavFilterCriteria filterCriteria, Retryable guiContext)");

        VWRC rc;
        if (dirID == null)
        {
            DDDUDPGrouping ddd = new DDDUDPGrouping();
            for (rc = ddd.listFirst(); rc.getCode() == 0; rc = ddd.listNext())
            {
                ProgramGroup group = ddd.getGroupType() == 11 ? new UDPProgramGroup(warehouse, ddd.getName())
                                                              : new ProgramGroup(warehouse, ddd.getName());
                group.setDirID(ddd.getDIRId());
                children.addElement(group);
            }
        }
        else
        {
            DDDProgFunc ddd = new DDDProgFunc();
            for (rc = ddd.listFirstByGrp(dirID); rc.getCode() == 0; rc = ddd.listNext())
                children.addElement(Program.create(warehouse, ddd, this));
        }
        rc.resetIfEndOfList();
        return (CommonContext)CommonTrace.exit(trace, rc);
    }
}

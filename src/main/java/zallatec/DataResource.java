package zallatec;

import com.ibm.db2.tools.common.CommonTrace;

import zallatec_com.VWRC;

import zallatec_ddd.DDDDataResource;

import java.util.Calendar;
import java.util.Vector;

/**
 * A data resource of the warehouse: a table, view, file or other object held by a source or
 * target. Callers use one where a NavObject goes, so this is a class over VWObject rather than
 * an interface.
 */
public abstract class DataResource extends VWObject
{
    public DataResource()
    {
    }

    public DataResource(Warehouse wh, String vwName)
    {
        super(wh, vwName);
    }

    public abstract Vector getColumnList();

    public abstract void initCloneColumnList();

    public abstract String getQualifiedName();

    public abstract String getSchema();

    public abstract String getTableName();

    public abstract String getDelmStr();

    public abstract String getComments();

    public abstract Calendar getUpdateDate();

    public abstract Calendar getCreationDate();

    public abstract int getStatus();

    public abstract void setDeleteNotificationOnMove(boolean b);

    public abstract boolean isNewPKey();

    public abstract PrimaryKey getPKey();

    public abstract VWRC initPKey();

    public abstract String getPKeyConstraint();

    public abstract Vector getPrimaryKeyColumnsList(VWRC rc);

    public abstract String getCaptureSchema();

    public abstract String getArchLevel();

    public abstract char getCDPrefixChar();

    /** adds the data resources of the process (Process_TO_DR) */
    public static VWRC getDRsForProcess(Process process, Vector dataResources)
    {
        CommonTrace trace = null;
        if (CommonTrace.isTrace())
            trace = CommonTrace.create("zallatec", "DataResource", "getDRsForProcess(Process process, Vector dataResources)", new Object[] {process});
        DDDDataResource d = new DDDDataResource();
        VWRC rc = d.listFirstRelated("Process_TO_DR", process.getDirID());
        for (; rc.getCode() == 0; rc = d.listNext())
            dataResources.addElement(createSubClassfromDR(process.getWarehouse(), d, rc));
        rc.resetIfEndOfList();
        return (VWRC)CommonTrace.exit(trace, rc);
    }

    /** a table, view, file or data import (by DRTYPE) for the current row of dddDR */
    public static DataResource createSubClassfromDR(Warehouse wh, DDDDataResource dddDR, VWRC rc)
    {
        VWObject dr = ObjectCollection_VW.newObject(BaseDataResource.DR_CLASSES[dddDR.getDRType() - 1].getName(), wh);
        dr.setName(dddDR.getName());
        dr.setDirID(dddDR.getDIRId());
        return (DataResource)dr;
    }
}

package zallatec;

import com.ibm.db2.tools.conn.CommonContext;
import com.ibm.db2.tools.conn.Retryable;

import zallatec_ddd.DDDDIRBase;
import zallatec_ddd.DDDInformationResource;

import java.util.Vector;

import navigator.NavFilterCriteria;

/**
 * Common behaviour of warehouse sources and targets over their DDDInformationResource.
 */
public class BaseInfoResource extends InfoResource
{
    public BaseInfoResource(Warehouse wh, String vwName)
    {
        super(wh, vwName);
    }

    protected DDDDIRBase createDDDObject()
    {
        DDDInformationResource dddObject = new DDDInformationResource();
        if (dirID != null)
            dddObject.retrieveId(dirID);
        return dddObject;
    }

    // PENDING sources
    public static VWIRBean getNewBean(int subdbType)
    {
        return null;
    }

    // PENDING sources
    public VWIRBean getBean()
    {
        return null;
    }

    // PENDING sources
    public void setTempDbType(int dbType)
    {
    }

    // PENDING sources
    public int getDatabaseSubType()
    {
        return 0;
    }

    // PENDING sources
    public int getSubdbType()
    {
        return 0;
    }

    // PENDING sources
    public String getDbName()
    {
        return null;
    }

    // PENDING sources
    public String getUserid()
    {
        return null;
    }

    // PENDING sources
    public String getPassword()
    {
        return null;
    }

    // PENDING sources
    public String getSystemName()
    {
        return null;
    }

    // PENDING sources
    public String getDatabaseName()
    {
        return null;
    }

    // PENDING sources
    public boolean isInSameDatabase(InfoResource ir)
    {
        return false;
    }

    // PENDING modeler
    public void addGrandChildren(Vector grandChildren)
    {
    }

    // PENDING modeler
    public void resetGrandChildren()
    {
    }

    // PENDING sources
    public CommonContext getChildren(Vector children,
                                     NavFilterCriteria filterCriteria,
                                     Retryable guiContext)
    {
        return super.getChildren(children, filterCriteria, guiContext);
    }
}

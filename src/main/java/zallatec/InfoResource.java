package zallatec;

import java.util.Vector;

/**
 * A warehouse source or target (an information resource: a database or a file system). The row
 * filter panel holds one as a VWObject, so this is a class over VWObject rather than an interface.
 */
public abstract class InfoResource extends VWObject
{
    public InfoResource(Warehouse wh, String vwName)
    {
        super(wh, vwName);
    }

    public abstract VWIRBean getBean();

    public abstract void setTempDbType(int dbType);

    public abstract int getDatabaseSubType();

    public abstract int getSubdbType();

    public abstract String getDbName();

    public abstract String getUserid();

    public abstract String getPassword();

    public abstract String getSystemName();

    public abstract String getDatabaseName();

    public abstract boolean isInSameDatabase(InfoResource ir);

    public abstract void addGrandChildren(Vector grandChildren);

    public abstract void resetGrandChildren();
}

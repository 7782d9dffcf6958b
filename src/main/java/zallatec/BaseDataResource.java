package zallatec;

import com.ibm.db2.tools.conn.CommonContext;

import zallatec_com.VWRC;

import zallatec_ddd.DDDDIRBase;
import zallatec_ddd.DDDDataResource;

import java.util.Calendar;
import java.util.Vector;

/**
 * Common behaviour of tables, views, files and the other data resources over their
 * DDDDataResource.
 */
public class BaseDataResource extends DataResource
{
    protected boolean deleteNotificationOnMove = true;

    public BaseDataResource()
    {
        isContainer = false;
    }

    public BaseDataResource(Warehouse wh, String vwName)
    {
        super(wh, vwName);
        isContainer = false;
    }

    protected DDDDIRBase createDDDObject()
    {
        DDDDataResource dddObject = new DDDDataResource();
        if (dirID != null)
            dddObject.retrieveId(dirID);
        return dddObject;
    }

    // PENDING sources
    public CommonContext remove()
    {
        return new VWRC();
    }

    // PENDING sources
    public Vector getColumnList()
    {
        return null;
    }

    // PENDING sources
    public void initCloneColumnList()
    {
    }

    // PENDING sources
    public String getQualifiedName()
    {
        return null;
    }

    // PENDING sources
    public String getSchema()
    {
        return null;
    }

    // PENDING sources
    public String getTableName()
    {
        return null;
    }

    // PENDING sources
    public String getDelmStr()
    {
        return null;
    }

    // PENDING sources
    public String getComments()
    {
        return null;
    }

    // PENDING sources
    public Calendar getUpdateDate()
    {
        return null;
    }

    // PENDING sources
    public Calendar getCreationDate()
    {
        return null;
    }

    // PENDING sources
    public int getStatus()
    {
        return 0;
    }

    /** false when a move of the resource must not tell its observers "DELETE" (a table in a process) */
    public void setDeleteNotificationOnMove(boolean b)
    {
        deleteNotificationOnMove = b;
    }

    // PENDING sources
    public boolean isNewPKey()
    {
        return false;
    }

    // PENDING sources
    public PrimaryKey getPKey()
    {
        return null;
    }

    // PENDING sources
    public VWRC initPKey()
    {
        return new VWRC();
    }

    // PENDING sources
    public String getPKeyConstraint()
    {
        return null;
    }

    // PENDING sources
    public Vector getPrimaryKeyColumnsList(VWRC rc)
    {
        return null;
    }

    // PENDING repl
    public String getCaptureSchema()
    {
        return null;
    }

    // PENDING repl
    public String getArchLevel()
    {
        return null;
    }

    // PENDING repl
    public char getCDPrefixChar()
    {
        return 0;
    }
}

package zallatec;

import zallatec_ddd.DDDAttribute;
import zallatec_ddd.DDDDIRBase;

/**
 * A column of a table, view or file.
 */
public class Attribute extends VWObject
{
    private String dataType = null;

    /**
     * A column known only by name and data type, not (yet) in the control database.
     */
    public Attribute(String vwName, String type)
    {
        super(vwName);
        dataType = type;
        isContainer = false;
    }

    public Attribute(Warehouse wh, DDDAttribute dddAttribute)
    {
        super(wh, dddAttribute);
        isContainer = false;
    }

    protected DDDDIRBase createDDDObject()
    {
        DDDAttribute dddObject = new DDDAttribute();
        if (dirID != null)
            dddObject.retrieveId(dirID);
        return dddObject;
    }

    public String getDataType()
    {
        return dataType;
    }

    // PENDING sources
    public static String getUndelimitedName(String colName, String delimiter)
    {
        return null;
    }

    // PENDING steps
    public Attribute getSimpleCopy(InfoResource schema)
    {
        return null;
    }

    // PENDING sources
    public String getNonReplName()
    {
        return null;
    }

    // PENDING sources
    public int getSeqNum()
    {
        return 0;
    }

    // PENDING sources
    public boolean isNumeric()
    {
        return false;
    }

    // PENDING sources
    public int getLength()
    {
        return 0;
    }

    // PENDING sources
    public int getPrecision()
    {
        return 0;
    }

    // PENDING sources
    public int getScale()
    {
        return 0;
    }

    // PENDING sources
    public boolean getAllowNulls()
    {
        return false;
    }

    // PENDING sources
    public boolean getIsPKeyCol()
    {
        return false;
    }

    // PENDING sources
    public boolean getIsFKeyCol()
    {
        return false;
    }

    // PENDING repl
    public boolean getReplBefore()
    {
        return false;
    }

    // PENDING repl
    public boolean getReplAfter()
    {
        return false;
    }

    // PENDING repl
    public boolean isCalculatedColumn()
    {
        return false;
    }

    // PENDING repl
    public void setCalculatedColumn(boolean b)
    {
    }
}

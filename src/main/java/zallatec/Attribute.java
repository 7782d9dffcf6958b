package zallatec;

import common.DB2id;

import zallatec_ddd.DDDAttribute;
import zallatec_ddd.DDDDIRBase;

/**
 * A column of a table, view or file. Its values are read once from its DDDAttribute; the
 * properties pages change them, and the data resource's save stores them.
 */
public class Attribute extends VWObject
{
    private static final String NUMERIC_TYPES = " SMALLINT INTEGER INT BIGINT DECIMAL DEC NUMERIC REAL DOUBLE FLOAT ";

    private String dataType = null;
    private int length = 0;
    private int scale = 0;
    private boolean allowNulls = true;
    private int seqNum = 0;
    /** the place in the primary key, 0 when not in it */
    int pKeySeq = 0;
    /** true when a foreign key of the table holds the column */
    boolean fKey = false;
    private boolean replBefore = false;
    private boolean replAfter = true;
    private boolean calculated = false;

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
        dataType = dddAttribute.getDataType();
        length = dddAttribute.getLength();
        scale = dddAttribute.getScale();
        allowNulls = dddAttribute.getAllowNulls();
        seqNum = dddAttribute.getSeqNum();
        pKeySeq = dddAttribute.getPKeySeq();
        replBefore = dddAttribute.getReplBefore();
        replAfter = dddAttribute.getReplAfter();
    }

    protected DDDDIRBase createDDDObject()
    {
        return retrieveByDirID(new DDDAttribute());
    }

    /** the values the columns page gives */
    void setValues(String name, String type, int len, int sc, boolean nulls)
    {
        setName(name);
        dataType = type;
        length = len;
        scale = sc;
        allowNulls = nulls;
    }

    /** the values as the DDD object stores them, the column being the seq-th of its table */
    DDDAttribute fillDDDObject(int seq)
    {
        seqNum = seq;
        DDDAttribute ddd = (DDDAttribute)getDDDObject();
        ddd.setName(getName());
        ddd.setValues(dataType, length, scale, allowNulls, seqNum, pKeySeq);
        return ddd;
    }

    public String getDataType()
    {
        return dataType;
    }

    public static String getUndelimitedName(String colName, String delimiter)
    {
        return DB2id.undelimited(colName, delimiter, delimiter);
    }

    /** a new column (not stored) with the name and type of this one, for a table of the schema's warehouse */
    public Attribute getSimpleCopy(InfoResource schema)
    {
        Attribute copy = new Attribute(getName(), dataType);
        copy.warehouse = schema == null ? warehouse : schema.getWarehouse();
        copy.length = length;
        copy.scale = scale;
        copy.allowNulls = allowNulls;
        return copy;
    }

    /** the column's name in its table (no replication prefix is kept with it) */
    public String getNonReplName()
    {
        return getName();
    }

    public int getSeqNum()
    {
        return seqNum;
    }

    public boolean isNumeric()
    {
        return dataType != null && NUMERIC_TYPES.indexOf(" " + dataType.trim().toUpperCase() + " ") >= 0;
    }

    public int getLength()
    {
        return length;
    }

    /** the length of a numeric column */
    public int getPrecision()
    {
        return length;
    }

    public int getScale()
    {
        return scale;
    }

    public boolean getAllowNulls()
    {
        return allowNulls;
    }

    public boolean getIsPKeyCol()
    {
        return pKeySeq > 0;
    }

    public boolean getIsFKeyCol()
    {
        return fKey;
    }

    /** replicated with its before image */
    public boolean getReplBefore()
    {
        return replBefore;
    }

    /** replicated with its after image */
    public boolean getReplAfter()
    {
        return replAfter;
    }

    /** a target column whose value the step calculates */
    public boolean isCalculatedColumn()
    {
        return calculated;
    }

    public void setCalculatedColumn(boolean b)
    {
        calculated = b;
    }
}

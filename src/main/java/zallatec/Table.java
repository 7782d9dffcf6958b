package zallatec;

import java.util.Vector;

/**
 * A relational table of a warehouse source or target.
 */
public class Table extends BaseDataResource implements TableSource, TableTarget
{
    public Table()
    {
    }

    public Table(Warehouse wh, String vwName)
    {
        super(wh, vwName);
    }

    // PENDING modeler
    public static String getDefaultTableName(Target target, String stepName, Step step)
    {
        return null;
    }

    // PENDING sources
    public Source getSource()
    {
        return null;
    }

    // PENDING sources
    public boolean isTargetDR()
    {
        return false;
    }

    // PENDING sources
    public String getSchemaName()
    {
        return null;
    }

    // PENDING steps
    public void setColumnList(Vector columns)
    {
    }

    // PENDING sources
    public boolean isCreatedTable()
    {
        return false;
    }

    // PENDING sources
    public int getNumEditions()
    {
        return 0;
    }

    // PENDING sources
    public boolean isSQLAutoCreation()
    {
        return false;
    }

    // PENDING sources
    public void setSQLAutoCreation(boolean b)
    {
    }

    // PENDING sources
    public String getSQLStmt()
    {
        return null;
    }

    // PENDING sources
    public void setSQLStmt(String sql)
    {
    }
}

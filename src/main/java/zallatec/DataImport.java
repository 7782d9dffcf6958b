package zallatec;

/**
 * A data import (a table filled from an imported file) of a warehouse source or target.
 */
public class DataImport extends Table
{
    public DataImport()
    {
    }

    public DataImport(Warehouse wh, String vwName)
    {
        super(wh, vwName);
    }
}

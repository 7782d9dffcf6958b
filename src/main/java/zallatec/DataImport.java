package zallatec;

import navigator.NavAction;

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

    protected NavAction getPropertiesAction(String name)
    {
        return new DataImportPropertiesAction(name);
    }
}

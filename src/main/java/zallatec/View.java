package zallatec;

import common.DB2id;

import zallatec_com.VWRC;

/**
 * A view of a warehouse source or target.
 */
public class View extends Table
{
    public View()
    {
    }

    public View(Warehouse wh, String vwName)
    {
        super(wh, vwName);
    }

    // PENDING sources
    public VWRC refreshDetails()
    {
        return new VWRC();
    }

    // PENDING sources
    public void releasePopulatedValues()
    {
    }

    // PENDING sources
    public DB2id getTblname()
    {
        return null;
    }

    // PENDING sources
    public String getDesc()
    {
        return null;
    }

    // PENDING sources
    public VWRC create(Warehouse wh)
    {
        return new VWRC();
    }

    // PENDING sources
    public VWRC create(Source source)
    {
        return new VWRC();
    }

    // PENDING sources
    public VWRC createCommit()
    {
        return new VWRC();
    }
}

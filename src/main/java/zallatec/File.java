package zallatec;

/**
 * A flat file of a warehouse source or target.
 */
public class File extends BaseDataResource
{
    public File(Warehouse wh, String vwName)
    {
        super(wh, vwName);
    }

    // PENDING sources
    public int getFileType()
    {
        return 0;
    }

    // PENDING sources
    public int getDatabaseSubType()
    {
        return 0;
    }
}

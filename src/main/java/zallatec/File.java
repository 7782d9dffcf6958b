package zallatec;

import navigator.NavAction;

/**
 * A flat file of a warehouse source or target.
 */
public class File extends BaseDataResource
{
    public File(Warehouse wh, String vwName)
    {
        super(wh, vwName);
    }

    protected NavAction getPropertiesAction(String name)
    {
        return new FilePropertiesAction(name, 0, null);
    }

    /** 2 fixed-length records, otherwise character */
    public int getFileType()
    {
        return ddd().getFileType();
    }

    /** the subtype of the file's source or target (70: the local file system) */
    public int getDatabaseSubType()
    {
        return ((InfoResource)getParentObject()).getSubdbType();
    }
}

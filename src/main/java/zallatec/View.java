package zallatec;

import common.DB2id;

import zallatec_com.VWRC;

import navigator.NavAction;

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

    protected NavAction getPropertiesAction(String name)
    {
        return new ViewPropertiesAction(name);
    }

    public DB2id getTblname()
    {
        return new DB2id(ddd().getName());
    }

    public String getDesc()
    {
        return ddd().getDesc();
    }

    /** creates the view in its warehouse target */
    public VWRC create(Warehouse wh)
    {
        return save();
    }

    /** creates the view in its source */
    public VWRC create(Source source)
    {
        return save();
    }

    /** stores the changes of the view */
    public VWRC createCommit()
    {
        return save();
    }
}

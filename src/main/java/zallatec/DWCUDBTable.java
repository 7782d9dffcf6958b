package zallatec;

/**
 * The target table of a load step as the load UI model sees it.
 */
public class DWCUDBTable
{
    private Table table;
    private boolean isPartitioned = false;

    public DWCUDBTable(Table tbl)
    {
        table = tbl;
    }

    public void setIsPartitioned(boolean b)
    {
        isPartitioned = b;
    }
}

package zallatec;

/**
 * The data link tool: a drag from a table to a step makes it a source of the step, from a step
 * to a table a target.
 */
public class DataLinkFactory extends ModelerTool
{
    public DataLinkFactory(Warehouse warehouse, ModelerCanvas canvas)
    {
        super(DVWStringPool.get(9708), VWObject.getIcon("images/datalink.gif"));
        linkType = 3;
    }
}

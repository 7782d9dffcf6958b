package zallatec;

/**
 * A warehouse source in the navigator.
 */
public class Source extends BaseInfoResource
{
    public Source(Warehouse wh, String vwName)
    {
        super(wh, vwName);
    }
}

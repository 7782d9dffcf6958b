package zallatec;

/**
 * A warehouse target in the navigator.
 */
public class Target extends BaseInfoResource
{
    public Target(Warehouse wh, String vwName)
    {
        super(wh, vwName);
    }
}

package zallatec;

/**
 * A group of user-defined programs.
 */
public class UDPProgramGroup extends ProgramGroup
{
    public UDPProgramGroup(Warehouse wh, String vwName)
    {
        super(wh, vwName);
    }
}

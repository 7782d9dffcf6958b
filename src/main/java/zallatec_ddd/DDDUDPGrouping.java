package zallatec_ddd;

public class DDDUDPGrouping extends DDDDIRBase
{
}

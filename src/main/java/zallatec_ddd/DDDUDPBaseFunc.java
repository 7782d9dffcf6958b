package zallatec_ddd;

public class DDDUDPBaseFunc extends DDDDIRBase
{
}

package zallatec_ddd;

public class DDDProcess extends DDDDIRBase
{
}

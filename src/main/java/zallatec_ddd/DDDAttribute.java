package zallatec_ddd;

public class DDDAttribute extends DDDDIRBase
{
}

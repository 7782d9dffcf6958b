package zallatec_ddd;

public class DDDDIRBase
{
}

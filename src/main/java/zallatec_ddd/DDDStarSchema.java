package zallatec_ddd;

public class DDDStarSchema extends DDDDIRBase
{
}

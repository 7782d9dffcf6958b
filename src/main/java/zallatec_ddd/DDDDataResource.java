package zallatec_ddd;

public class DDDDataResource extends DDDDIRBase
{
}

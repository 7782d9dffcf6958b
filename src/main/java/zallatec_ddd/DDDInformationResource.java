package zallatec_ddd;

public class DDDInformationResource extends DDDDIRBase
{
}

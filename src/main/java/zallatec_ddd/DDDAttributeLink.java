package zallatec_ddd;

public class DDDAttributeLink extends DDDDIRBase
{
}

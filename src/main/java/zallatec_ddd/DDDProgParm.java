package zallatec_ddd;

public class DDDProgParm extends DDDDIRBase
{
}

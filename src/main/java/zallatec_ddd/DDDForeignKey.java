package zallatec_ddd;

public class DDDForeignKey extends DDDDIRBase
{
}

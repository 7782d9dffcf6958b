package zallatec_ddd;

public class DDDSubject extends DDDDIRBase
{
}

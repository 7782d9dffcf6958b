package zallatec_ddd;

public class DDDBusinessView extends DDDDIRBase
{
}

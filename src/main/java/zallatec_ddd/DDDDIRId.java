package zallatec_ddd;

public class DDDDIRId
{
}

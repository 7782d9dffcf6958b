package zallatec;

public class VWIRBean
{
}

package zallatec_ddd;

public class DDDTimeStamp
{
}

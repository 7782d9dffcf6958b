package zallatec_ddd;

public class DDDApp
{
}

package zallatec_com;

public class VWSocketFactory
{
}

package zallatec_com;

public class VWEnv
{
}

package zallatec;

public class Target extends BaseInfoResource
{
}

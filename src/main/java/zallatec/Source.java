package zallatec;

public class Source extends BaseInfoResource
{
}

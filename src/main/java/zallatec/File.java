package zallatec;

public class File extends BaseDataResource
{
}

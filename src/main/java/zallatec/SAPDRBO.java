package zallatec;

public class SAPDRBO extends BaseDataResource
{
}

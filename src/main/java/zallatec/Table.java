package zallatec;

public class Table extends BaseDataResource
{
}

package zallatec;

public class TableColumnsPage
{
}

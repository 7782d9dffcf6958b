package zallatec;

public class TablePrimaryKeyPage
{
}

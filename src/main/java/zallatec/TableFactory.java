package zallatec;

public class TableFactory
{
}

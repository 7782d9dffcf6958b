package zallatec;

public class TableSource extends Table
{
}

package zallatec;

public class TableTarget extends Table
{
}

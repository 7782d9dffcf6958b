package zallatec;

public class TableForeignKeysPage
{
}

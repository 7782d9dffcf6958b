package zallatec;

public class PrimaryKey
{
}

package zallatec;

public class View extends Table
{
}

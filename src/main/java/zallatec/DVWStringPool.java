package zallatec;

public class DVWStringPool
{
}

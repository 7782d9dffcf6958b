package zallatec;

public class DVW1StringPool
{
}

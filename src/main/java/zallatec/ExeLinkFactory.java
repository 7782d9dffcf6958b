package zallatec;

public class ExeLinkFactory
{
}

package zallatec;

public class DataLinkFactory
{
}

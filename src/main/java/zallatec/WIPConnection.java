package zallatec;

public class WIPConnection
{
}

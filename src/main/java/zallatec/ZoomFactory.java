package zallatec;

public class ZoomFactory
{
}

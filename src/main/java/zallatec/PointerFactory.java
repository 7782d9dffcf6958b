package zallatec;

public class PointerFactory
{
}

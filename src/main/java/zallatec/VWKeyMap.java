package zallatec;

public class VWKeyMap
{
}

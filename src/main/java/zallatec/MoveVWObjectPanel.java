package zallatec;

public class MoveVWObjectPanel
{
}

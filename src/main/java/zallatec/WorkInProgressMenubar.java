package zallatec;

public class WorkInProgressMenubar
{
}

package zallatec;

public class CopyVWObjectPanel
{
}

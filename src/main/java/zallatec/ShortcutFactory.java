package zallatec;

public class ShortcutFactory
{
}

package zallatec;

public class ProgramFactory
{
}

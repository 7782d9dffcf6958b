package zallatec;

public class XfStringTokenizer
{
}

package zallatec;

public class VWBean
{
}

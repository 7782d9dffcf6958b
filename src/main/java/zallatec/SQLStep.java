package zallatec;

public class SQLStep extends VWBean
{
}

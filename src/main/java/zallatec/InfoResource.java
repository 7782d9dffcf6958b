package zallatec;

public interface InfoResource
{
}

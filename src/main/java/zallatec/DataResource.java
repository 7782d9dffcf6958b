package zallatec;

public interface DataResource
{
}

package zallatec;

public interface FileListener
{
}

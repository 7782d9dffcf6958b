package zallatec;

public interface ObjectCreationListener
{
}

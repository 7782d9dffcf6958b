package zallatec;

public interface DWCPropertiesPage
{
}

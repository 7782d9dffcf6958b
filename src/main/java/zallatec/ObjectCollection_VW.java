package zallatec;

public class ObjectCollection_VW extends navigator.ObjectCollection
{
}

package zallatec;

public class ObjectCreationEvent extends java.util.EventObject
{
}

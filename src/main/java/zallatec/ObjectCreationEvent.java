package zallatec;

/**
 * Carries the object a properties dialog created (null when none was).
 */
public class ObjectCreationEvent extends java.util.EventObject
{
    private Object objectCreated;

    public ObjectCreationEvent(Object source, Object created)
    {
        super(source);
        objectCreated = created;
    }

    public Object getObjectCreated()
    {
        return objectCreated;
    }
}

package zallatec;

/**
 * Told by a properties dialog whether the object it was opened to create was created.
 */
public interface ObjectCreationListener
{
    public void objectCreated(ObjectCreationEvent event);

    public void objectNotCreated(ObjectCreationEvent event);
}

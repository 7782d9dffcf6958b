package zallatec;

/**
 * A change of a field on a properties page; the source is the page.
 */
public class FieldEvent extends java.util.EventObject
{
    public FieldEvent(Object source)
    {
        super(source);
    }
}

package zallatec;

/**
 * Told when a field of a properties page changes.
 */
public interface FieldListener
{
    public void fieldChanged(FieldEvent e);
}

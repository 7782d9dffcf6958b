package zallatec;

/**
 * Listener handed to the file properties view by the action that opens it.
 */
public interface FileListener
{
}

package zallatec;

/**
 * Marks an object (kind and name) as handled by the metadata deleter, so that it is deleted only
 * once in a run.
 */
public class MDelUniqueObject
{
    // PENDING mdelete
    public MDelUniqueObject(int kind, String name)
    {
    }

    // PENDING mdelete
    public boolean isProcessed()
    {
        return false;
    }

    // PENDING mdelete
    public void addProcessedObject(Object dddObject)
    {
    }
}

package zallatec;

import java.util.Hashtable;

/**
 * Marks an object (kind and name, or kind and IWHID for the steps and programs that a process or
 * group lists, whose names may repeat) as handled by the metadata deleter, so that it is deleted
 * only once in a run.
 */
public class MDelUniqueObject
{
    /** "kind:name" (or "kind:IWHID") -> the DDD object, for every object handled in this run */
    private static Hashtable processed = new Hashtable();
    private String key;

    public MDelUniqueObject(int kind, String name)
    {
        key = kind + ":" + name;
    }

    public boolean isProcessed()
    {
        return processed.containsKey(key);
    }

    public void addProcessedObject(Object dddObject)
    {
        processed.put(key, dddObject);
    }
}

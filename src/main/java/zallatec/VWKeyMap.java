package zallatec;

/**
 * One column of a key, with its sequence number in the key.
 */
public class VWKeyMap
{
    // PENDING sources
    public Attribute getColumn()
    {
        return null;
    }

    // PENDING sources
    public int getSeqNo()
    {
        return 0;
    }
}

package zallatec;

/**
 * One column of a key, with its sequence number in the key.
 */
public class VWKeyMap
{
    private Attribute column;
    private int seqNo;

    public VWKeyMap(Attribute column, int seqNo)
    {
        this.column = column;
        this.seqNo = seqNo;
    }

    public Attribute getColumn()
    {
        return column;
    }

    public int getSeqNo()
    {
        return seqNo;
    }
}

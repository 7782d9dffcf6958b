package zallatec;

import java.util.Vector;

/**
 * The primary key of a table: its key maps, one per key column, in key order.
 */
public class PrimaryKey
{
    private Vector keyMaps = new Vector();

    public Vector getKeyMapList()
    {
        return keyMaps;
    }
}

package zallatec;

import java.util.Vector;

/**
 * The primary key of a table: its key maps, one per key column.
 */
public class PrimaryKey
{
    // PENDING sources
    public Vector getKeyMapList()
    {
        return null;
    }
}

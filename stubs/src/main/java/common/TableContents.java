/* Stand-in for the Control Center's sample-contents request: how many rows of a table to show, and the column names and rows read. */
package common;

import java.util.Vector;

public class TableContents
{
    private Vector columnNames = new Vector();
    private Vector rows = new Vector();

    public int getMaxRows()
    {
        return 100;
    }

    public Vector getColumnNames()
    {
        return columnNames;
    }

    /** Vectors of the values of a row. */
    public Vector getRows()
    {
        return rows;
    }
}

/* Stand-in for the SQL assistant's column entry: one column of a table offered by the expression builder. */
package com.ibm.sqlassist.support;

public class ColumnSelectorItem
{
    private String columnName;

    /** The builder offers and inserts the plain column name, so the table name is not kept. */
    public ColumnSelectorItem(String tableName, String columnName)
    {
        this.columnName = columnName;
    }

    public String toString()
    {
        return columnName;
    }
}

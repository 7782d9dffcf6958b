/* Stand-in for the SQL assistant's column entry: one column of a table offered by the expression builder. */
package com.ibm.sqlassist.support;

public class ColumnSelectorItem
{
    // PENDING steps
    public ColumnSelectorItem(String tableName, String columnName)
    {
    }
}

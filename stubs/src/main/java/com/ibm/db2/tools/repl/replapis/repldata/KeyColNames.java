/* Stand-in for the tool library's replication API: one key column of an index, with its order. */
package com.ibm.db2.tools.repl.replapis.repldata;

public class KeyColNames
{
	private boolean ascending;
	private String colName;

	public KeyColNames(boolean ascending, String colName)
	{
		this.ascending = ascending;
		this.colName = colName;
	}
}

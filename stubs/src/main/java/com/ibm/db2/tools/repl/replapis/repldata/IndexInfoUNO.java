/* Stand-in for the tool library's replication API: an index of a target table on Linux, UNIX or Windows servers. */
package com.ibm.db2.tools.repl.replapis.repldata;

import java.util.Vector;

public class IndexInfoUNO
{
	private Vector keyCols;
	private String indexName;
	private String indexSchema;
	private char uniqueRule;
	private int pctFree;
	private int minPctUsed;

	public IndexInfoUNO(Vector keyCols, String indexName, String indexSchema, char uniqueRule,
			int pctFree, int minPctUsed)
	{
		this.keyCols = keyCols;
		this.indexName = indexName;
		this.indexSchema = indexSchema;
		this.uniqueRule = uniqueRule;
		this.pctFree = pctFree;
		this.minPctUsed = minPctUsed;
	}
}

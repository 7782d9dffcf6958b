/* Stand-in for the tool library's replication API: an index of a target table on host (OS/390, AS/400) servers. */
package com.ibm.db2.tools.repl.replapis.repldata;

import java.util.Vector;

public class IndexInfoOS390
{
	private Vector keyCols;
	private String indexName;
	private String indexSchema;
	private char uniqueRule;
	private String bufferPool;
	private String stoGroup;
	private String vcat;
	private int freePage;
	private char close;
	private int pctFree;
	private char cluster;

	public IndexInfoOS390(Vector keyCols, String indexName, String indexSchema, char uniqueRule,
			String bufferPool, String stoGroup, String vcat, int freePage, char close, int pctFree,
			char cluster)
	{
		this.keyCols = keyCols;
		this.indexName = indexName;
		this.indexSchema = indexSchema;
		this.uniqueRule = uniqueRule;
		this.bufferPool = bufferPool;
		this.stoGroup = stoGroup;
		this.vcat = vcat;
		this.freePage = freePage;
		this.close = close;
		this.pctFree = pctFree;
		this.cluster = cluster;
	}
}

/* Stand-in for the tool library's replication API: the DDL details of a target table (its indexes). */
package com.ibm.db2.tools.repl.replapis.repldata;

import java.util.Vector;

public class DDLInfo
{
	private Vector indexInfoObjs;

	public void setIndexInfoObjs(Vector indexInfoObjs)
	{
		this.indexInfoObjs = indexInfoObjs;
	}
}

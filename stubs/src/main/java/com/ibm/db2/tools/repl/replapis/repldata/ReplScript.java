/* Stand-in for the tool library's replication API: the SQL statements and messages made for one server (1 source, 2 control, 3 target). */
package com.ibm.db2.tools.repl.replapis.repldata;

import java.util.Vector;

public class ReplScript
{
	private int serverType;
	private Vector terminatedSqlStmts = new Vector();
	private Vector filteredWarnErrMsgs = new Vector();

	public int getServerType()
	{
		return serverType;
	}

	public Vector getTerminatedSqlStmts()
	{
		return terminatedSqlStmts;
	}

	public Vector getFilteredWarnErrMsgs()
	{
		return filteredWarnErrMsgs;
	}
}

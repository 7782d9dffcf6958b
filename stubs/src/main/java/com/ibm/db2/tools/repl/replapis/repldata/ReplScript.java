/* Stand-in for the tool library's replication API: the SQL statements and messages made for one server (1 source, 2 control, 3 target). */
package com.ibm.db2.tools.repl.replapis.repldata;

import java.util.Vector;

public class ReplScript
{
	private int serverType;
	private Vector terminatedSqlStmts = new Vector();
	private Vector filteredWarnErrMsgs = new Vector();

	public ReplScript(int serverType)
	{
		this.serverType = serverType;
	}

	/** Adds the statement with its terminator. */
	public void addSqlStmt(String sql)
	{
		terminatedSqlStmts.addElement(sql + ";");
	}

	/** The SQL literal of a value: quoted, NULL when null or empty. */
	public static String literal(Object value)
	{
		if (value == null || value.toString().length() == 0 || value.equals(new Character((char)0)))
			return "NULL";
		return "'" + value.toString().replace("'", "''") + "'";
	}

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

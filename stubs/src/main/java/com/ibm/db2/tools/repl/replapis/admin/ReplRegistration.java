/* Stand-in for the tool library's replication API: builds the SQL that drops the registrations of tables, as one ReplScript. */
package com.ibm.db2.tools.repl.replapis.admin;

import com.ibm.db2.tools.repl.replapis.repldata.DBServerInfo;
import com.ibm.db2.tools.repl.replapis.repldata.ReplException;
import com.ibm.db2.tools.repl.replapis.repldata.ReplScript;

import java.util.Vector;

public class ReplRegistration
{
	// PENDING repl
	public ReplScript dropReplRegistrations(DBServerInfo server, Vector tvns, String captureSchema,
			boolean b) throws ReplException
	{
		return new ReplScript();
	}
}

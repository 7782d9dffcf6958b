/* Stand-in for the tool library's replication API: builds the SQL that drops the registrations of tables, as one ReplScript. */
package com.ibm.db2.tools.repl.replapis.admin;

import com.ibm.db2.tools.repl.replapis.repldata.DBServerInfo;
import com.ibm.db2.tools.repl.replapis.repldata.ReplException;
import com.ibm.db2.tools.repl.replapis.repldata.ReplScript;
import com.ibm.db2.tools.repl.replapis.repldata.TblViewNickInfo;

import java.util.Vector;

public class ReplRegistration
{
	/** A source server's script (1) that deletes the register rows of the tables. */
	public ReplScript dropReplRegistrations(DBServerInfo server, Vector tvns, String captureSchema,
			boolean b) throws ReplException
	{
		ReplScript script = new ReplScript(1);
		for (int i = 0; i < tvns.size(); i++)
		{
			TblViewNickInfo tvn = (TblViewNickInfo)tvns.elementAt(i);
			script.addSqlStmt("DELETE FROM " + captureSchema + ".IBMSNAP_REGISTER WHERE SOURCE_OWNER = "
					+ ReplScript.literal(tvn.getTvnOwner()) + " AND SOURCE_TABLE = " + ReplScript.literal(tvn.getTvnName()));
		}
		return script;
	}
}

/* Stand-in for the tool library's replication API: builds the SQL that creates or drops a subscription set, as ReplScripts per server type. */
package com.ibm.db2.tools.repl.replapis.admin;

import com.ibm.db2.tools.repl.replapis.repldata.DBServerInfo;
import com.ibm.db2.tools.repl.replapis.repldata.ReplException;
import com.ibm.db2.tools.repl.replapis.repldata.SubscriptionSetInfo;
import com.ibm.db2.tools.repl.replapis.repldata.SubscriptionSetInputParms;

import java.util.Vector;

public class ReplSubscriptionSet
{
	// PENDING repl
	public Vector createReplSubscriptionSet(DBServerInfo sourceServer, DBServerInfo controlServer,
			DBServerInfo targetServer, SubscriptionSetInfo setInfo, Vector members, boolean b)
			throws ReplException
	{
		return new Vector();
	}

	// PENDING repl
	public Vector dropReplSubscriptionSet(DBServerInfo controlServer,
			SubscriptionSetInputParms parms, boolean dropOrPrune, boolean b) throws ReplException
	{
		return new Vector();
	}
}

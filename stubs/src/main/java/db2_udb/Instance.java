/* Stand-in for the Control Center's cataloged instance of a system. */
package db2_udb;

import com.ibm.db2.tools.conn.Context;

import common.GenericObjectVector;

public class Instance
{
	// PENDING repl
	public static GenericObjectVector getInstances(DB2System system, boolean b, Context context)
	{
		return null;
	}
}

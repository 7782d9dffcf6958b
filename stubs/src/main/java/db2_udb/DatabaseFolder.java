/* Stand-in for the Control Center's folder of the databases cataloged in an instance. */
package db2_udb;

import com.ibm.db2.tools.conn.Context;

import common.GenericObjectVector;

public class DatabaseFolder
{
	private Instance instance;
	private String name;

	public DatabaseFolder(Instance instance, String name)
	{
		this.instance = instance;
		this.name = name;
	}

	// PENDING repl
	public GenericObjectVector getDatabases(Context context, boolean b)
	{
		return null;
	}
}

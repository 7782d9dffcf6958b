/* Stand-in for the Control Center's folder of the databases cataloged in an instance. */
package db2_udb;

import com.ibm.db2.tools.conn.Context;

import common.GenericObjectVector;

import java.util.StringTokenizer;

public class DatabaseFolder
{
	private Instance instance;
	private String name;

	public DatabaseFolder(Instance instance, String name)
	{
		this.instance = instance;
		this.name = name;
	}

	/** The databases cataloged in the instance. */
	public GenericObjectVector getDatabases(Context context, boolean b)
	{
		GenericObjectVector databases = new GenericObjectVector("db2_udb.Database");
		String aliases = Host.getSingleInstance().catalog.getProperty(instance.key, "");
		for (StringTokenizer t = new StringTokenizer(aliases, ", "); t.hasMoreTokens(); )
			databases.addElement(new Database(t.nextToken()));
		return databases;
	}
}

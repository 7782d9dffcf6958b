/* Stand-in for the Control Center's cataloged instance of a system. */
package db2_udb;

import com.ibm.db2.tools.conn.Context;

import common.GenericObjectVector;

import java.util.Enumeration;

public class Instance
{
	/** the catalog key of the instance: system/instance */
	String key;

	Instance(String key)
	{
		this.key = key;
	}

	/** The instances of the system in the catalog that the host read last. */
	public static GenericObjectVector getInstances(DB2System system, boolean b, Context context)
	{
		GenericObjectVector instances = new GenericObjectVector("db2_udb.Instance");
		for (Enumeration e = Host.getSingleInstance().catalog.keys(); e.hasMoreElements(); )
		{
			String key = (String)e.nextElement();
			if (key.startsWith(system.getFullName() + "/"))
				instances.addElement(new Instance(key));
		}
		return instances;
	}
}

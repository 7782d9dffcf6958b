/* Stand-in for the Control Center's host object: the local machine, which lists its cataloged systems. */
package db2_udb;

import com.ibm.db2.tools.conn.Context;
import com.ibm.db2.tools.conn.UserInfo;

import common.GenericObjectVector;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

public class Host
{
	private static Host singleInstance;

	/**
	 * The catalog: a properties file, from system property zallatec.db2Catalog or else
	 * ~/.zallatec/db2catalog.properties, with one line per instance, system/instance = database
	 * aliases separated by commas. No file is an empty catalog.
	 */
	Properties catalog = new Properties();

	public static synchronized Host getSingleInstance()
	{
		if (singleInstance == null)
			singleInstance = new Host();
		return singleInstance;
	}

	/** The cataloged systems, read anew from the catalog. */
	public GenericObjectVector getSystems(boolean b, Context context)
	{
		String path = System.getProperty("zallatec.db2Catalog",
				System.getProperty("user.home") + File.separator + ".zallatec" + File.separator + "db2catalog.properties");
		catalog = new Properties();
		try (InputStream in = new FileInputStream(path))
		{
			catalog.load(in);
		}
		catch (IOException e)
		{
			// no catalog file: no systems
		}
		GenericObjectVector systems = new GenericObjectVector("db2_udb.DB2System");
		Vector names = new Vector();
		for (Enumeration e = catalog.keys(); e.hasMoreElements(); )
		{
			String name = ((String)e.nextElement()).split("/")[0];
			if (!names.contains(name))
			{
				names.addElement(name);
				systems.addElement(new DB2System(name));
			}
		}
		return systems;
	}

	/** The user of the local machine; the host keeps no password. */
	public UserInfo getUserInfo()
	{
		return new UserInfo(System.getProperty("user.name"), "");
	}
}

/* Stand-in for the Control Center's host object: the local machine, which lists its cataloged systems. */
package db2_udb;

import com.ibm.db2.tools.conn.Context;
import com.ibm.db2.tools.conn.UserInfo;

import common.GenericObjectVector;

public class Host
{
	private static Host singleInstance;

	public static synchronized Host getSingleInstance()
	{
		if (singleInstance == null)
			singleInstance = new Host();
		return singleInstance;
	}

	// PENDING repl
	public GenericObjectVector getSystems(boolean b, Context context)
	{
		return null;
	}

	/** The user of the local machine; the host keeps no password. */
	public UserInfo getUserInfo()
	{
		return new UserInfo(System.getProperty("user.name"), "");
	}
}

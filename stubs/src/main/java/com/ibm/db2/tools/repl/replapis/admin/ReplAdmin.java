/* Stand-in for the tool library's replication administration API: hands out its subscription-set and registration objects. */
package com.ibm.db2.tools.repl.replapis.admin;

public class ReplAdmin
{
	public ReplSubscriptionSet getSubscriptionSetObj()
	{
		return new ReplSubscriptionSet();
	}

	public ReplRegistration getRegistrationObj()
	{
		return new ReplRegistration();
	}
}

/* Stand-in for the tool library's replication API: names the subscription set to drop and its servers. */
package com.ibm.db2.tools.repl.replapis.repldata;

public class SubscriptionSetInputParms
{
	private DBServerInfo srcServer;
	private DBServerInfo targServer;
	private SubscriptionSetInfo subScriptionSetInfo;

	public void setSrcServer(DBServerInfo srcServer)
	{
		this.srcServer = srcServer;
	}

	public void setTargServer(DBServerInfo targServer)
	{
		this.targServer = targServer;
	}

	public void setSubScriptionSetInfo(SubscriptionSetInfo subScriptionSetInfo)
	{
		this.subScriptionSetInfo = subScriptionSetInfo;
	}

	public SubscriptionSetInfo getSubScriptionSetInfo()
	{
		return subScriptionSetInfo;
	}
}

/* Stand-in for the tool library's replication API: one database server of a subscription (1 source, 2 control, 3 target). */
package com.ibm.db2.tools.repl.replapis.repldata;

public class DBServerInfo
{
	private String serverName;
	private String serverAlias;
	private int serverType;
	private String userId;
	private String passWord;
	private String hostAS400;
	private String remoteServerName;

	public String getServerName()
	{
		return serverName;
	}

	public void setServerName(String serverName)
	{
		this.serverName = serverName;
	}

	public String getServerAlias()
	{
		return serverAlias;
	}

	public void setServerAlias(String serverAlias)
	{
		this.serverAlias = serverAlias;
	}

	public void setServerType(int serverType)
	{
		this.serverType = serverType;
	}

	public void setUserId(String userId)
	{
		this.userId = userId;
	}

	public void setPassWord(String passWord)
	{
		this.passWord = passWord;
	}

	public void setHostAS400(String hostAS400)
	{
		this.hostAS400 = hostAS400;
	}

	public void setRemoteServerName(String remoteServerName)
	{
		this.remoteServerName = remoteServerName;
	}
}

/* Stand-in for the tool library's replication API: one message of a ReplScript, of type 'I', 'W' or 'E'. */
package com.ibm.db2.tools.repl.replapis.repldata;

public class WarnErr
{
	private char msgType;
	private String message;

	public char getMsgType()
	{
		return msgType;
	}

	public String getMessage()
	{
		return message;
	}
}

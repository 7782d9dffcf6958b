/* Stand-in for the tool library's command model: the state of a command's notebook, which gives the command's script. */
package com.ibm.db2.common.objmodels.cmdmodel;

public class UIModel
{
	// PENDING steps
	public String getScriptStatement()
	{
		return null;
	}
}

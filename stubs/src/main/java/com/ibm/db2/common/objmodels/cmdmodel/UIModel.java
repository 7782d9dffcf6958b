/* Stand-in for the tool library's command model: the state of a command's notebook, which gives the command's script. */
package com.ibm.db2.common.objmodels.cmdmodel;

public abstract class UIModel
{
	public abstract String getScriptStatement();
}

/* Stand-in for the tool library's load command model: a target column filled from a named input column (METHOD N). */
package com.ibm.db2.common.objmodels.cmdmodel.udb.helper;

public class MappedColumnByName
{
	private String inputColumnName;
	private String targetColumnName;

	public String getInputColumnName()
	{
		return inputColumnName;
	}

	public void setInputColumnName(String inputColumnName)
	{
		this.inputColumnName = inputColumnName;
	}

	public String getTargetColumnName()
	{
		return targetColumnName;
	}

	public void setTargetColumnName(String targetColumnName)
	{
		this.targetColumnName = targetColumnName;
	}
}

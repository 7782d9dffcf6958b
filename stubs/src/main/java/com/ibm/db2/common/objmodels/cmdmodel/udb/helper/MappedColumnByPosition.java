/* Stand-in for the tool library's load command model: a target column filled from an input column by its position (METHOD P). */
package com.ibm.db2.common.objmodels.cmdmodel.udb.helper;

public class MappedColumnByPosition
{
	private int inputColumnPosition;
	private String targetColumnName;

	public int getInputColumnPosition()
	{
		return inputColumnPosition;
	}

	public void setInputColumnPosition(int inputColumnPosition)
	{
		this.inputColumnPosition = inputColumnPosition;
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

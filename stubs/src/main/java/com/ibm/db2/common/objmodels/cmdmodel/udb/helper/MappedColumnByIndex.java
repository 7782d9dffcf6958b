/* Stand-in for the tool library's load command model: a target column filled from a start and end position of each input record (METHOD L). */
package com.ibm.db2.common.objmodels.cmdmodel.udb.helper;

public class MappedColumnByIndex
{
	private int startIndex;
	private int endIndex;
	public int nullIndicatorIndex;
	private String targetColumnName;

	public int getStartIndex()
	{
		return startIndex;
	}

	public void setStartIndex(int startIndex)
	{
		this.startIndex = startIndex;
	}

	public int getEndIndex()
	{
		return endIndex;
	}

	public void setEndIndex(int endIndex)
	{
		this.endIndex = endIndex;
	}

	public void setNullIndicatorIndex(int nullIndicatorIndex)
	{
		this.nullIndicatorIndex = nullIndicatorIndex;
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

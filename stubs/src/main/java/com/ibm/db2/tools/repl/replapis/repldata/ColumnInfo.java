/* Stand-in for the tool library's replication API: one column of a subscription member's target. */
package com.ibm.db2.tools.repl.replapis.repldata;

public class ColumnInfo
{
	private String colName;
	private int colSeq;
	private String colType;
	private int length;
	private int scale;
	private char nulls;
	private char cdFlag;
	private char pkMark;
	private String cdField;
	private int pkSequence;
	private char fkMark;
	private int positionId;
	private String defaultValue;
	private String defaultValueA;
	private String rexpDefault;

	public ColumnInfo(String colName, int colSeq, String colType, int length, int scale,
			char nulls, char cdFlag, char pkMark, String cdField, int pkSequence, char fkMark,
			int positionId, String defaultValue, String defaultValueA, String rexpDefault)
	{
		this.colName = colName;
		this.colSeq = colSeq;
		this.colType = colType;
		this.length = length;
		this.scale = scale;
		this.nulls = nulls;
		this.cdFlag = cdFlag;
		this.pkMark = pkMark;
		this.cdField = cdField;
		this.pkSequence = pkSequence;
		this.fkMark = fkMark;
		this.positionId = positionId;
		this.defaultValue = defaultValue;
		this.defaultValueA = defaultValueA;
		this.rexpDefault = rexpDefault;
	}

	public String getColName()
	{
		return colName;
	}

	public int getColSeq()
	{
		return colSeq;
	}

	public char getCdFlag()
	{
		return cdFlag;
	}

	public char getPkMark()
	{
		return pkMark;
	}

	public String getCdField()
	{
		return cdField;
	}
}

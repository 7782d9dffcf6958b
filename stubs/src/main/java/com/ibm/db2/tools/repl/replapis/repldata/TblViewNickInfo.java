/* Stand-in for the tool library's replication API: a table, view or nickname of a subscription member, with its columns and DDL. */
package com.ibm.db2.tools.repl.replapis.repldata;

import java.util.Vector;

public class TblViewNickInfo
{
	private String tvnOwner;
	private String tvnName;
	private Vector tvnColObjs;
	private DDLInfo tvnDDLInfoObj;
	private boolean tblSpcExist;
	private boolean reuseTblSpc;
	private boolean newTblSpc;
	private int tvnReplType;
	private char tableComplete;
	private char tableCondensed;

	public String getTvnOwner()
	{
		return tvnOwner;
	}

	public void setTvnOwner(String tvnOwner)
	{
		this.tvnOwner = tvnOwner;
	}

	public String getTvnName()
	{
		return tvnName;
	}

	public void setTvnName(String tvnName)
	{
		this.tvnName = tvnName;
	}

	public void setTvnColObjs(Vector tvnColObjs)
	{
		this.tvnColObjs = tvnColObjs;
	}

	public DDLInfo getTvnDDLInfoObj()
	{
		return tvnDDLInfoObj;
	}

	public void setTvnDDLInfoObj(DDLInfo tvnDDLInfoObj)
	{
		this.tvnDDLInfoObj = tvnDDLInfoObj;
	}

	public void setTblSpcExist(boolean tblSpcExist)
	{
		this.tblSpcExist = tblSpcExist;
	}

	public void setReuseTblSpc(boolean reuseTblSpc)
	{
		this.reuseTblSpc = reuseTblSpc;
	}

	public void setNewTblSpc(boolean newTblSpc)
	{
		this.newTblSpc = newTblSpc;
	}

	public void setTvnReplType(int tvnReplType)
	{
		this.tvnReplType = tvnReplType;
	}

	public void setTableComplete(char tableComplete)
	{
		this.tableComplete = tableComplete;
	}

	public void setTableCondensed(char tableCondensed)
	{
		this.tableCondensed = tableCondensed;
	}

	public Vector getTvnColObjs()
	{
		return tvnColObjs;
	}

	public int getTvnReplType()
	{
		return tvnReplType;
	}

	public char getTableComplete()
	{
		return tableComplete;
	}

	public char getTableCondensed()
	{
		return tableCondensed;
	}
}

/* Stand-in for the tool library's command model: keeps the SELECT of the DECLARE CURSOR that a LOAD from a cursor reads. */
package com.ibm.db2.common.objmodels.cmdmodel.udb;

import com.ibm.db2.common.objmodels.cmdmodel.CommandModel;

public class DeclareCursorCommandModel extends CommandModel
{
	private String selectStatement;

	public void setSelectStatement(String selectStatement)
	{
		this.selectStatement = selectStatement;
	}
}

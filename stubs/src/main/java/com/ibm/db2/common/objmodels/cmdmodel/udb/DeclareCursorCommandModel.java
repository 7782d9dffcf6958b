/* Stand-in for the tool library's command model: keeps the SELECT of the DECLARE CURSOR that a LOAD from a cursor reads. */
package com.ibm.db2.common.objmodels.cmdmodel.udb;

import com.ibm.db2.common.objmodels.cmdmodel.CommandModel;

public class DeclareCursorCommandModel extends CommandModel
{
	/** the name of the cursor that the LOAD reads */
	public static final String CURSOR_NAME = "LOADCURSOR";

	/** public, as the other fields of the models, so that the XML serializer keeps it */
	public String selectStatement;

	public void setSelectStatement(String selectStatement)
	{
		this.selectStatement = selectStatement;
	}

	public String getCommandString()
	{
		return "DECLARE " + CURSOR_NAME + " CURSOR FOR " + selectStatement;
	}
}

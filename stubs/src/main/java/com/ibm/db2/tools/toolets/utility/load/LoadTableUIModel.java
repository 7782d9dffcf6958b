/* Stand-in for the tool library's load notebook model: the LOAD command model, its cursor model, target table and notebook switches. */
package com.ibm.db2.tools.toolets.utility.load;

import com.ibm.db2.common.objmodels.cmdmodel.UIModel;
import com.ibm.db2.common.objmodels.cmdmodel.udb.DeclareCursorCommandModel;
import com.ibm.db2.common.objmodels.cmdmodel.udb.LoadTableCommandModel;

import java.util.BitSet;

public class LoadTableUIModel extends UIModel
{
	/** public, so that the XML serializer keeps them; the other fields are not kept */
	public LoadTableCommandModel model = new LoadTableCommandModel();
	public DeclareCursorCommandModel declareCursorModel = new DeclareCursorCommandModel();
	private Object table;
	private String commonDatabase;
	private boolean connecting;
	private BitSet functions = new BitSet();

	public LoadTableCommandModel getModel()
	{
		return model;
	}

	public DeclareCursorCommandModel getDeclareCursorModel()
	{
		return declareCursorModel;
	}

	public InboundColumnsAdapter getInboundColumnsAdapter()
	{
		return new InboundColumnsAdapter(model);
	}

	/** the LOAD statement; for a load from a cursor, the DECLARE of the cursor on the line before */
	public String getScriptStatement()
	{
		String load = model.getCommandString();
		return model.getFileType() == LoadTableCommandModel.FileType.CURSOR ? declareCursorModel.getCommandString() + "\n" + load : load;
	}

	/**
	 * The target table, as the step's wrapper of it.
	 */
	public void setTable(Object table)
	{
		this.table = table;
	}

	public void setCommonDatabase(String commonDatabase)
	{
		this.commonDatabase = commonDatabase;
	}

	public void setConnecting(boolean connecting)
	{
		this.connecting = connecting;
	}

	/**
	 * Switches a function of the notebook on or off (for instance 3 = load from a cursor,
	 * 4 = load from a file).
	 */
	public void setFunction(int function, boolean on)
	{
		functions.set(function, on);
	}
}

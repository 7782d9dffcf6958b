/* Stand-in for the tool library's load notebook: hands the inbound-column choices on to the LOAD command model. */
package com.ibm.db2.tools.toolets.utility.load;

import com.ibm.db2.common.objmodels.cmdmodel.udb.LoadTableCommandModel;

public class InboundColumnsAdapter
{
	public enum Method { L, N, P }

	private LoadTableCommandModel model;

	public InboundColumnsAdapter(LoadTableCommandModel model)
	{
		this.model = model;
	}

	public void setOptionMethod(Method method)
	{
		model.setOptionMethod(LoadTableCommandModel.Method.valueOf(method.name()));
	}
}

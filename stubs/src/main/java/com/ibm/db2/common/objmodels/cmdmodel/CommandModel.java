/* Stand-in for the tool library's command model: the base of the models that keep a command's options and build its text. */
package com.ibm.db2.common.objmodels.cmdmodel;

import java.util.List;

public class CommandModel
{
	/**
	 * Joins the items' texts with the separator; a null list gives "".
	 */
	public static String generateSeparatedString(List items, String separator)
	{
		StringBuffer buf = new StringBuffer();
		if (items != null) {
			for (int i = 0; i < items.size(); i++) {
				if (i > 0)
					buf.append(separator);
				buf.append(items.get(i));
			}
		}
		return buf.toString();
	}
}

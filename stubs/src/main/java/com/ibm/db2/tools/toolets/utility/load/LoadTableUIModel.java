/* Stand-in: TODO say what this stands in for. */
package com.ibm.db2.tools.toolets.utility.load;

public class LoadTableUIModel
{
}

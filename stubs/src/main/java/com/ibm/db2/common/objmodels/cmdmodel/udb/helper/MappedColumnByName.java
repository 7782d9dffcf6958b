/* Stand-in: TODO say what this stands in for. */
package com.ibm.db2.common.objmodels.cmdmodel.udb.helper;

public class MappedColumnByName
{
}

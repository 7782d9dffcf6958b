/* Stand-in: TODO say what this stands in for. */
package com.ibm.db2.tools.common;

public class CCEnvironment
{
}

/* Stand-in for the tool library's run environment: the Warehouse Center always runs as a stand-alone application. */
package com.ibm.db2.tools.common;

public class CCEnvironment
{
    public static boolean isApplication()
    {
        return true;
    }
}

/* Stand-in for the tool library's replication API: the error it throws when it cannot build a script. */
package com.ibm.db2.tools.repl.replapis.repldata;

public class ReplException extends java.lang.Exception
{
}

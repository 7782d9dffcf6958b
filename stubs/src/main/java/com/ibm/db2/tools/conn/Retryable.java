/* Stand-in for the tool library's retry callback, handed to a navigator object's getChildren by the window that asks. */
package com.ibm.db2.tools.conn;

public interface Retryable
{
}

/* Stand-in: TODO say what this stands in for. */
package com.ibm.db2.tools.repl.replapis.admin;

public class ReplSubscriptionSet
{
}

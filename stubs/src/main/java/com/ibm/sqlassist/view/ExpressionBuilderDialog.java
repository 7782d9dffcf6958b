/* Stand-in: TODO say what this stands in for. */
package com.ibm.sqlassist.view;

public class ExpressionBuilderDialog
{
}

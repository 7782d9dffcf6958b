/* Stand-in for the tool library's password field: a plain JPasswordField. */
package com.ibm.db2.tools.common;

public class AssistPassword extends javax.swing.JPasswordField
{
}

/* Stand-in for the tool library's entry field: a plain JTextField. */
package com.ibm.db2.tools.common;

public class AssistField extends javax.swing.JTextField
{
}

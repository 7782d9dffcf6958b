/* Stand-in for the tool library's text area: a plain JTextArea. */
package com.ibm.db2.tools.common;

public class EnhancedTextArea extends javax.swing.JTextArea
{
}

/* Stand-in for the Control Center's notebook: a plain JTabbedPane. */
package common;

public class CommonTabbedPane extends javax.swing.JTabbedPane
{
}

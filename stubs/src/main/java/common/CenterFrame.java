/* Stand-in for the Control Center's main frame: a plain JFrame. */
package common;

public class CenterFrame extends javax.swing.JFrame
{
}

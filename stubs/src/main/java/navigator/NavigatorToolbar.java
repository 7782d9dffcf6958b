/* Stand-in: TODO say what this stands in for. */
package navigator;

public class NavigatorToolbar extends javax.swing.JToolBar
{
}

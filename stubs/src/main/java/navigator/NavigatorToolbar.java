/* Stand-in for the Control Center's tool bar of a sub-window: buttons chosen by bits working on the window's container. */
package navigator;

import javax.swing.JFrame;

import common.CommonContainer;

public class NavigatorToolbar extends javax.swing.JToolBar
{
    // PENDING wip
    public NavigatorToolbar(JFrame frame, CommonContainer container, long buttonBits)
    {
    }

    // PENDING wip
    public void setLegendAction(NavAction legendAction)
    {
    }

    // PENDING wip
    public void setHelpFile(String helpFile)
    {
    }
}

/* Stand-in for the Control Center's tool bar of a sub-window: the buttons that the bits choose work on the container's view, which the stand-in's table handles itself; it holds the legend button. */
package navigator;

import javax.swing.JFrame;

import common.CommonContainer;

public class NavigatorToolbar extends javax.swing.JToolBar
{
    public NavigatorToolbar(JFrame frame, CommonContainer container, long buttonBits)
    {
        setFloatable(false);
    }

    public void setLegendAction(NavAction legendAction)
    {
        add(legendAction);
    }

    /** Help files are not shipped, so the help file is not kept. */
    public void setHelpFile(String helpFile)
    {
    }
}

/* Stand-in for the tool library's tool bar: a JToolBar that makes toggle buttons from actions. */
package com.ibm.db2.tools.common;

import javax.swing.JToggleButton;
import javax.swing.JToolBar;

public class CommonToolBar extends JToolBar
{
    public CommonToolBar(int orientation)
    {
        super(orientation);
    }

    /** Adds a toggle button for the action; iconOnly hides the action's text. */
    public JToggleButton addToggleButton(CommonAction action, boolean iconOnly)
    {
        JToggleButton button = new JToggleButton(action);
        button.setHideActionText(iconOnly);
        add(button);
        return button;
    }
}

/* Stand-in for the tool library's tool bar: a JToolBar that makes toggle buttons from actions, one selected at a time; a bar that listens to actions hears its buttons. */
package com.ibm.db2.tools.common;

import java.awt.event.ActionListener;

import javax.swing.Action;
import javax.swing.ButtonGroup;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;

public class CommonToolBar extends JToolBar
{
    private ButtonGroup toggles = new ButtonGroup();

    public CommonToolBar(int orientation)
    {
        super(orientation);
    }

    /** Adds a toggle button for the action; iconOnly hides the action's text (its command is the tool tip). */
    public JToggleButton addToggleButton(CommonAction action, boolean iconOnly)
    {
        JToggleButton button = new JToggleButton(action);
        button.setHideActionText(iconOnly);
        button.setToolTipText((String)action.getValue(Action.ACTION_COMMAND_KEY));
        if (this instanceof ActionListener)
            button.addActionListener((ActionListener)this);
        toggles.add(button);
        add(button);
        return button;
    }
}

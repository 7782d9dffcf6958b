/* Stand-in for the tool library's action: a Swing action with setters for name, mnemonic, icon and accelerator; actionPerformed hands on to executeAction. */
package com.ibm.db2.tools.common;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.KeyStroke;

public class CommonAction extends AbstractAction
{
    public CommonAction()
    {
    }

    public CommonAction(String name)
    {
        super(name);
    }

    public void setName(String name)
    {
        putValue(NAME, name);
    }

    public String getName()
    {
        return (String)getValue(NAME);
    }

    /** A key code of 0 means no mnemonic. */
    public void setMnemonic(int keyCode)
    {
        putValue(MNEMONIC_KEY, keyCode == 0 ? null : Integer.valueOf(keyCode));
    }

    public void setSmallIcon(Icon icon)
    {
        putValue(SMALL_ICON, icon);
    }

    public void setAccelerator(KeyStroke key)
    {
        putValue(ACCELERATOR_KEY, key);
    }

    public void actionPerformed(ActionEvent e)
    {
        executeAction(e);
    }

    /** What the action does; subclasses override it. */
    public void executeAction(ActionEvent e)
    {
    }
}

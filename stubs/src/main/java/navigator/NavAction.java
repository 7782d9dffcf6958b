/* Stand-in for the Control Center's navigator action: a Swing action that works on the clicked object, the selection and the frame; the four-argument form hands on to the three-argument one. */
package navigator;

import java.awt.Window;
import java.awt.event.ActionEvent;

import javax.swing.JFrame;

import com.ibm.db2.tools.common.CommonAction;

public class NavAction extends CommonAction
{
    private Window ownerWindow;

    public NavAction()
    {
    }

    public NavAction(String name)
    {
        super(name);
    }

    public NavAction(String name, int mnemonic)
    {
        super(name);
        setMnemonic(mnemonic);
    }

    public void setOwnerWindow(Window w)
    {
        ownerWindow = w;
    }

    public Window getOwnerWindow()
    {
        return ownerWindow;
    }

    /** Used from a menu or button: no object, no selection, the owner window as frame. */
    public void executeAction(ActionEvent e)
    {
        actionPerformed(e, null, null, ownerWindow instanceof JFrame ? (JFrame)ownerWindow : null);
    }

    public void actionPerformed(ActionEvent e, NavObject obj, NavObject[] selectedObjs, JFrame frame)
    {
        actionPerformed(e, obj, selectedObjs);
    }

    public void actionPerformed(ActionEvent e, NavObject obj, NavObject[] selectedObjs)
    {
    }
}

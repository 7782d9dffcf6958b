/* Stand-in for the Control Center's sub-window: a JFrame that listens to its own window, list selection and actions (subclasses override and call these). */
package common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import com.ibm.db2.tools.common.CommonWindowListener;

import javax.swing.JFrame;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class DB2ASubFrame extends JFrame implements CommonWindowListener, ListSelectionListener, ActionListener
{
    /** The parent frame and the object shown are not used by the frame itself. */
    public DB2ASubFrame(JFrame parent, Object object, String title)
    {
        super(title);
    }

    public JFrame getFrame()
    {
        return this;
    }

    /** Help files are not shipped, so the help topic is not kept. */
    public void setHelp(String helpFile, String topic)
    {
    }

    public void valueChanged(ListSelectionEvent e)
    {
    }

    public void actionPerformed(ActionEvent e)
    {
    }
}

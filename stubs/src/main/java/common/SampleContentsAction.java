/* Stand-in for the Control Center's sample-contents viewer: the popup action that asks an object for the first rows of its table and shows them in a window. */
package common;

import java.awt.event.ActionEvent;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import com.ibm.db2.tools.conn.CommonContext;

import navigator.NavAction;
import navigator.NavObject;

public class SampleContentsAction extends NavAction
{
    public SampleContentsAction(String name)
    {
        super(name);
    }

    public void actionPerformed(ActionEvent e, NavObject obj, NavObject[] selectedObjs, JFrame frame)
    {
        TableContents contents = new TableContents();
        CommonContext rc = ((CommonSampleContentsInterface)obj).getTableContents(contents);
        if (rc != null && rc.hasError())
        {
            ErrorHandler.handleError(frame, rc);
            return;
        }
        JDialog window = new JDialog(frame, getName() + " - " + obj.getName());
        window.getContentPane().add(new JScrollPane(new JTable(contents.getRows(), contents.getColumnNames())));
        window.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        window.pack();
        window.setVisible(true);
    }
}

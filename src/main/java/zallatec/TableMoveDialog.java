/*
 * Moves one or more data resources into another information resource whose class is the same as
 * their current parent's. startPopulation fills the list from the warehouse's folders, and the
 * constructor leaves the list empty, so startPopulation must run before the dialog is of use.
 * Selecting an entry enables OK. OK calls moveTo on each resource in turn and stops at the first
 * error, leaving the dialog open.
 */
package zallatec;

import com.ibm.db2.tools.common.CommonDialog;

import common.ErrorHandler;
import common.LockAdapter;

import zallatec_com.VWRC;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Moves tables, views or files to another source or target (of the same kind as theirs). It is
 * modal: its action frees the lock when the dialog is no longer shown.
 */
public class TableMoveDialog extends CommonDialog implements ActionListener, ListSelectionListener
{
    private DataResource[] dataResources;
    private JList resources = new JList(new DefaultListModel());

    public TableMoveDialog(JFrame frame, String title, DataResource[] dataResources, LockAdapter lockAdapter)
    {
        super(frame, title, true, 14L);
        this.dataResources = dataResources;
        JPanel panel = new JPanel(new BorderLayout(5, 5));
        panel.setBorder(new EmptyBorder(10, 10, 10, 10));
        panel.add(new JLabel(DVWStringPool.get(9429)), BorderLayout.NORTH);
        panel.add(new JScrollPane(resources), BorderLayout.CENTER);
        setClient(panel);
        resources.addListSelectionListener(this);
        addButtonsActionListener(this);
        // OK starts disabled and is enabled only while a target is selected, so the OK handler can
        // cast the selection directly.
        getButton("OK").setEnabled(false);
    }

    /** lists the navigator's sources or targets, other than the resources' own */
    public void startPopulation()
    {
        // Only the first resource's parent is consulted; it decides the folder kind and is left
        // out of the list.
        VWObject from = dataResources[0].getParentObject();
        Vector folders = new Vector();
        from.getWarehouse().getChildren(folders, null, null);
        for (int i = 0; i < folders.size(); i++)
        {
            // Keeps a folder only when its prototype's class is exactly the parent's class; a
            // subclass fails the != test.
            if (!(folders.elementAt(i) instanceof ObjectCollection_VW)
                || ((ObjectCollection_VW)folders.elementAt(i)).getPrototype().getClass() != from.getClass())
                continue;
            Vector irs = ((ObjectCollection_VW)folders.elementAt(i)).getChildObjects();
            // When the folder has no loaded children, they are fetched into a new vector.
            if (irs.size() == 0)
                ((ObjectCollection_VW)folders.elementAt(i)).getChildren(irs = new Vector(), null, null);
            for (int j = 0; j < irs.size(); j++)
                if (!from.equals(irs.elementAt(j)))
                    ((DefaultListModel)resources.getModel()).addElement(irs.elementAt(j));
        }
        pack();
    }

    public void actionPerformed(ActionEvent evt)
    {
        if (!"OK".equals(evt.getActionCommand()))
        {
            super.actionPerformed(evt);
            return;
        }
        for (int i = 0; i < dataResources.length; i++)
        {
            // When a later resource fails, moves already made here are not undone; the error is
            // shown and the dialog stays open.
            VWRC rc = ((BaseDataResource)dataResources[i]).moveTo((BaseInfoResource)resources.getSelectedValue());
            if (rc.hasError())
            {
                ErrorHandler.handleError(this, rc);
                return;
            }
        }
        close();
    }

    public void valueChanged(ListSelectionEvent e)
    {
        getButton("OK").setEnabled(resources.getSelectedValue() != null);
    }
}

package zallatec;

import com.ibm.db2.tools.common.CommonDialog;
import com.ibm.db2.tools.common.VariableGridLayout;

import common.ErrorHandler;

import zallatec_com.VWRC;

import zallatec_ddd.DDDDIRBase;
import zallatec_ddd.DDDDIRId;

import java.awt.event.ActionEvent;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

import navigator.NavObject;
import navigator.ObjectCollection;

/**
 * The form of the administration dialogs: labels and fields in a grid, lists for memberships,
 * OK enabled only while every required field holds text. OK saves through save(); a result with
 * an error is shown and the dialog stays open. A dialog opened from a folder to create an object
 * adds the new object to the folder and tells its creation listeners.
 */
abstract class AdminDialog extends CommonDialog implements DocumentListener
{
    /** the object shown; new (no directory id) when the dialog creates it */
    protected VWObject object;
    private ObjectCollection collection;
    private JPanel grid = new JPanel();
    private Vector required = new Vector();
    private Vector creationListeners = new Vector();

    AdminDialog(JFrame frame, String title, VWObject object, NavObject collection)
    {
        super(frame, title, false, 14L);
        this.object = object;
        if (collection instanceof ObjectCollection)
            this.collection = (ObjectCollection)collection;
        VariableGridLayout gl = new VariableGridLayout(0, 2, 5, 5);
        gl.setColumnExpandable(1);
        grid.setLayout(gl);
        grid.setBorder(new EmptyBorder(5, 5, 5, 5));
        setClient(grid);
        addButtonsActionListener(this);
        setDefaultButton(2L);
    }

    /** adds the label of the pool text and the component (lists and text areas scroll) */
    protected JLabel addRow(int labelId, JComponent c)
    {
        JLabel label = new JLabel(DVWStringPool.get(labelId));
        label.setDisplayedMnemonic(DVWStringPool.getMnemonic(labelId));
        label.setLabelFor(c);
        if (c instanceof JTextField)
            ((JTextField)c).setColumns(25);
        grid.add(label);
        grid.add(c instanceof JList || c instanceof JTextArea ? new JScrollPane(c) : c);
        return label;
    }

    /** OK needs text in the field */
    protected void require(JTextComponent field)
    {
        required.addElement(field);
        field.getDocument().addDocumentListener(this);
        changedUpdate(null);
    }

    public void changedUpdate(DocumentEvent e)
    {
        boolean filled = true;
        for (int i = 0; i < required.size(); i++)
            filled &= ((JTextComponent)required.elementAt(i)).getText().trim().length() > 0;
        getButton(2L).setEnabled(filled);
    }

    public void insertUpdate(DocumentEvent e)
    {
        changedUpdate(e);
    }

    public void removeUpdate(DocumentEvent e)
    {
        changedUpdate(e);
    }

    /** a list of the names, with the rows of memberIds selected */
    protected static JList memberList(Vector names, Vector ids, Vector memberIds)
    {
        JList list = new JList(names);
        list.setVisibleRowCount(5);
        for (int i = 0; i < ids.size(); i++)
            if (memberIds.contains(ids.elementAt(i)))
                list.addSelectionInterval(i, i);
        return list;
    }

    /**
     * Adds and removes relationName rows between self and the list's ids (self the source when
     * selfIsSource) so that exactly the selected rows are linked.
     */
    protected static VWRC saveMembers(JList list, Vector ids, Vector memberIds, String relationName,
                                      DDDDIRId self, boolean selfIsSource)
    {
        VWRC rc = new VWRC();
        for (int i = 0; i < ids.size() && !rc.hasError(); i++)
        {
            DDDDIRId id = (DDDDIRId)ids.elementAt(i);
            DDDDIRId source = selfIsSource ? self : id;
            DDDDIRId target = selfIsSource ? id : self;
            if (list.isSelectedIndex(i) && !memberIds.contains(id))
                rc = DDDDIRBase.addRelationship(relationName, source, target);
            else if (!list.isSelectedIndex(i) && memberIds.contains(id))
                rc = DDDDIRBase.removeRelationship(relationName, source, target);
        }
        return rc;
    }

    /** a result with the code and the message text */
    protected static VWRC error(int code, String text)
    {
        VWRC rc = new VWRC();
        rc.setCode(code);
        rc.addMessageText(text);
        return rc;
    }

    /** 7002 when another row of fresh's table has the name */
    protected VWRC checkName(DDDDIRBase fresh, String name)
    {
        if (fresh.retrieve(name).getCode() == 0 && !fresh.getDIRId().equals(object.getDDDObject().getDIRId()))
            return error(7002, MessageFormat.format(DVWStringPool.get(9519), new Object[] {name}));
        return new VWRC();
    }

    /** 7003 when the two passwords differ */
    protected static VWRC checkPasswords(JPasswordField password, JPasswordField verify)
    {
        if (!new String(password.getPassword()).equals(new String(verify.getPassword())))
            return error(7003, DVWStringPool.get(9518));
        return new VWRC();
    }

    /** inserts a new row, updates an existing one */
    protected static VWRC store(DDDDIRBase ddd)
    {
        return ddd.getDIRId() == null ? ddd.create() : ddd.update();
    }

    /** checks and saves the dialog's values */
    protected abstract VWRC save();

    public void addObjectCreationListener(ObjectCreationListener listener)
    {
        creationListeners.addElement(listener);
    }

    public void actionPerformed(ActionEvent e)
    {
        boolean isNew = object.isNewObject();
        if ("OK".equals(e.getActionCommand()))
        {
            VWRC rc = save();
            if (rc.hasError())
            {
                ErrorHandler.handleError(this, rc);
                return;
            }
            DDDDIRBase ddd = object.getDDDObject();
            if (ddd != null)
            {
                String oldName = object.getName();
                object.setDirID(ddd.getDIRId());
                object.setName(ddd.getName());
                object.notifyUpdate();
                firePropertyChange("name", oldName, ddd.getName());
            }
            if (isNew && collection != null)
                collection.add(object);
            else if (isNew)
                object.getWarehouse().refresh(); // defined from a folder that the dialog was not given
            for (int i = 0; isNew && i < creationListeners.size(); i++)
                ((ObjectCreationListener)creationListeners.elementAt(i)).objectCreated(new ObjectCreationEvent(this, object));
            close();
        }
        else
        {
            for (int i = 0; isNew && "Cancel".equals(e.getActionCommand()) && i < creationListeners.size(); i++)
                ((ObjectCreationListener)creationListeners.elementAt(i)).objectNotCreated(new ObjectCreationEvent(this, null));
            super.actionPerformed(e);
        }
    }
}

/*
 * Edits a VWIRBean in a dialog. setObject copies the bean into labelled fields, and OK copies them
 * back, saves through the bean's info resource and closes. The listener hears of a creation only
 * when the resource had no directory id at setObject time, and Cancel on such a resource reports
 * that nothing was created. OK stays disabled while the name is blank.
 */
package zallatec;

import com.ibm.db2.tools.common.CommonDialog;
import com.ibm.db2.tools.common.VariableGridLayout;

import common.ErrorHandler;

import zallatec_com.VWRC;

import zallatec_ddd.DDDInformationResource;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.Customizer;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Properties of a warehouse source or target: the customizer of VWIRBean. OK stores the bean,
 * creating the source or target when it is new, and then tells the listener.
 */
public class VWIRBeanCustomizer extends CommonDialog implements Customizer, ActionListener, DocumentListener
{
    private ObjectCreationListener listener;
    private VWIRBean bean;
    private boolean isNew;
    private JTextField name = new JTextField(25);
    private JTextField description = new JTextField(25);
    private JTextField admin = new JTextField(25);
    private JTextField dbName = new JTextField(25);
    private JTextField userid = new JTextField(25);
    private JPasswordField password = new JPasswordField(25);
    private JComboBox subtype = new JComboBox();

    public VWIRBeanCustomizer(JFrame frame, ObjectCreationListener listener)
    {
        // The title stays empty here; setObject sets it once the bean is known.
        super(frame, "", false, 14L);
        this.listener = listener;
        // Combo items are added in the order getSubdbTypes returns, so combo index i stands for
        // types[i]; actionPerformed maps the selection back to a code through that same order.
        int[] types = DDDInformationResource.getSubdbTypes();
        for (int i = 0; i < types.length; i++)
            subtype.addItem(DDDInformationResource.sdbTypeToString(types[i]));

        VariableGridLayout layout = new VariableGridLayout(0, 2, 5, 5);
        layout.setColumnExpandable(1);
        JPanel panel = new JPanel(layout);
        panel.setBorder(new EmptyBorder(10, 10, 10, 10));
        // Entries alternate a string pool id and its field, and the loop takes them two at a time
        // as label and component. A new row needs both entries, and the pair order is the display
        // order.
        Object[] rows = {new Integer(15), name, new Integer(9410), description, new Integer(9411), admin,
                         new Integer(9415), subtype, new Integer(9412), dbName, new Integer(9413), userid,
                         new Integer(9414), password};
        for (int i = 0; i < rows.length; i += 2)
        {
            panel.add(new JLabel(DVWStringPool.get(((Integer)rows[i]).intValue())));
            panel.add((java.awt.Component)rows[i + 1]);
        }
        setClient(panel);
        addButtonsActionListener(this);
        // Only the name is listened to, because only the name decides whether OK is enabled.
        name.getDocument().addDocumentListener(this);
    }

    /** fills the fields from the bean */
    public void setObject(Object obj)
    {
        bean = (VWIRBean)obj;
        // Computed before any save, so that actionPerformed decides on notifying by the state the
        // dialog opened with.
        isNew = ((VWObject)bean.getIR()).isNewObject();
        name.setText(bean.getName());
        description.setText(bean.getDescription());
        admin.setText(bean.getAdminContact());
        dbName.setText(bean.getDbName());
        userid.setText(bean.getUserid());
        password.setText(bean.getPassword());
        subtype.setSelectedItem(DDDInformationResource.sdbTypeToString(bean.getSubdbType()));
        // A new resource gets pool text 9435 for a source (type 0) or 9436 for a target. An
        // existing one gets pool text 5 followed by its name.
        setTitle(isNew ? DVWStringPool.get(bean.getType() == 0 ? 9435 : 9436) : DVWStringPool.get(5) + bean.getName());
        setDefaultFocusComponent(name);
        // Sets OK from the loaded name directly, because filling the field may fire no document
        // event, for example when the name is empty.
        changedUpdate(null);
        pack();
    }

    public void actionPerformed(ActionEvent evt)
    {
        if ("OK".equals(evt.getActionCommand()))
        {
            // The name, database and user id are trimmed; the description and contact are kept as
            // typed.
            bean.setName(name.getText().trim());
            bean.setDescription(description.getText());
            bean.setAdminContact(admin.getText());
            bean.setDbName(dbName.getText().trim());
            bean.setUserid(userid.getText().trim());
            bean.setPassword(new String(password.getPassword()));
            // Turns the combo index back into a subtype code through the array that filled the
            // combo.
            bean.setSubdbType(DDDInformationResource.getSubdbTypes()[subtype.getSelectedIndex()]);
            // On an error the dialog stays open with the user's values and the listener is not
            // told.
            VWRC rc = ((BaseInfoResource)bean.getIR()).save(bean);
            if (rc.hasError())
            {
                ErrorHandler.handleError(this, rc);
                return;
            }
            // Edits to an existing resource are saved without telling the listener.
            if (isNew && listener != null)
                listener.objectCreated(new ObjectCreationEvent(this, bean.getIR()));
            close();
        }
        else
        {
            // Only Cancel on a new resource reports a non-creation, and it passes a null object.
            // Every other button goes straight to the superclass.
            if ("Cancel".equals(evt.getActionCommand()) && isNew && listener != null)
                listener.objectNotCreated(new ObjectCreationEvent(this, null));
            super.actionPerformed(evt);
        }
    }

    /** OK needs a name */
    public void changedUpdate(DocumentEvent e)
    {
        // Trimmed first, so a name of blanks alone keeps OK disabled.
        getButton("OK").setEnabled(name.getText().trim().length() > 0);
    }

    public void insertUpdate(DocumentEvent e)
    {
        changedUpdate(e);
    }

    public void removeUpdate(DocumentEvent e)
    {
        changedUpdate(e);
    }
}

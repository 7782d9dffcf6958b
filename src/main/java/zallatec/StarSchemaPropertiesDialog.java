/*
 * Edits the name, description and contact of a star schema's directory object and stores them
 * through AdminDialog. The constructor copies the object's values into three fields and shows the
 * dialog. save checks the trimmed name with checkName before anything is written to the object,
 * then sets all three values and calls store.
 */
package zallatec;

import com.ibm.db2.tools.common.CommonTrace;

import zallatec_com.VWRC;

import zallatec_ddd.DDDStarSchema;

import javax.swing.JFrame;
import javax.swing.JTextField;

/**
 * The properties of a warehouse schema: name, description and administrator. A schema without
 * directory id, made by the Warehouse Schemas folder, is created. The dialog shows itself.
 */
public class StarSchemaPropertiesDialog extends AdminDialog
{
    private JTextField name = new JTextField(30);
    private JTextField description = new JTextField(30);
    private JTextField contact = new JTextField(30);

    public StarSchemaPropertiesDialog(JFrame frame, StarSchema schema)
    {
        // A new schema gets string 10000 as title, an existing one string 5 followed by its name.
        super(frame, schema.isNewObject() ? DVWStringPool.get(10000) : DVWStringPool.get(5) + schema.getName(),
              schema, null);

        DDDStarSchema ddd = (DDDStarSchema)schema.getDDDObject();
        name.setText(ddd.getName());
        description.setText(ddd.getDescription());
        contact.setText(ddd.getContact());
        addRow(9522, name);
        addRow(9501, description);
        addRow(9609, contact);
        require(name);
        pack();
        setVisible(true);
    }

    protected VWRC save()
    {
        CommonTrace trace = null;
        if (CommonTrace.isTrace())
            trace = CommonTrace.create("zallatec", "StarSchemaPropertiesDialog", this, "save()");

        DDDStarSchema ddd = (DDDStarSchema)object.getDDDObject();
        // The name is trimmed both for the check and when stored, while description and contact
        // are stored as typed; a failed check leaves the object unchanged.
        VWRC rc = checkName(new DDDStarSchema(), name.getText().trim());
        if (!rc.hasError())
        {
            ddd.setName(name.getText().trim());
            ddd.setDescription(description.getText());
            ddd.setContact(contact.getText());
            rc = store(ddd);
        }
        return (VWRC)CommonTrace.exit(trace, rc);
    }
}

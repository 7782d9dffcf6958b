/*
 * Imports an ERwin file through the shared metadata utility dialog. It adds a combo box of names
 * listed by DDDInformationResource and a schema field. OK is enabled only once a name is selected
 * and the trimmed schema is non-empty. The selected name and the trimmed schema follow the file
 * arguments.
 */
package zallatec;

import com.ibm.db2.tools.common.AssistField;

import common.ErrorHandler;
import common.LockAdapter;

import zallatec_com.VWRC;

import zallatec_ddd.DDDInformationResource;

import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JFrame;

/**
 * Import of an ERwin file by its import utility: its tables go to the warehouse target and the
 * schema chosen.
 */
public class ImportERwinDialog extends MetadataUtilityDialog
{
    private JComboBox targets;
    private AssistField schema = new AssistField();

    public ImportERwinDialog(JFrame frame, Warehouse warehouse, LockAdapter lockAdapter, String title)
    {
        super(frame, title, warehouse, "erwin", 10107, true);
        Vector names = new Vector();
        DDDInformationResource ir = new DDDInformationResource();
        VWRC rc = ir.listFirstByType(true);
        // Reading stops at the first nonzero code, which resetIfEndOfList may clear before the
        // error check.
        for (; rc.getCode() == 0; rc = ir.listNext())
            names.addElement(ir.getName());
        rc.resetIfEndOfList();
        if (rc.hasError())
            ErrorHandler.handleError(this, rc);
        targets = new JComboBox(names);
        addField(10108, targets);
        // Schema edits re-check isComplete through this dialog; the combo box has no listener.
        schema.getDocument().addDocumentListener(this);
        addField(10109, schema);
        pack();
    }

    protected boolean isComplete()
    {
        return super.isComplete() && targets.getSelectedItem() != null && schema.getText().trim().length() > 0;
    }

    protected Vector getArguments()
    {
        // The base dialog puts the file arguments ahead of these: import file, log, name, schema.
        Vector args = new Vector();
        args.addElement(targets.getSelectedItem());
        args.addElement(schema.getText().trim());
        return args;
    }
}

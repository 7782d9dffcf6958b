/*
 * Edits the general properties of a data resource. The constructor lays out the label and field
 * rows, populateControlsWithFetchedData copies the resource's DDD object into the fields, and
 * apply writes them back. A file gets a file-type row in place of the schema row, and apply writes
 * only the fields that are shown. Each edit to the name is passed to the registered
 * FieldListeners, which can ask missingInfo whether the name is blank.
 */
package zallatec;

import com.ibm.db2.tools.common.VariableGridLayout;

import zallatec_com.VWRC;

import zallatec_ddd.DDDDataResource;

import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * General page of the view, table and file notebooks: name, schema (not of a file), description
 * and the file type of a file (2 fixed-length records, otherwise character).
 */
public class ViewGeneralPage extends JPanel implements DocumentListener
{
    private BaseDataResource dr;
    private Vector listeners = new Vector();
    private JTextField name = new JTextField(25);
    private JTextField schema = new JTextField(25);
    private JTextField description = new JTextField(25);
    /**
     * Index 0 (pool 9417) stands for file type code 1, and index 1 (pool 9418) for code 2.
     */
    private JComboBox fileType = new JComboBox(new Object[] {DVWStringPool.get(9417), DVWStringPool.get(9418)});

    public ViewGeneralPage(BaseDataResource dr, boolean isNew)
    {
        VariableGridLayout layout = new VariableGridLayout(0, 2, 5, 5);
        layout.setColumnExpandable(1);
        setLayout(layout);
        setBorder(new EmptyBorder(10, 10, 10, 10));
        this.dr = dr;
        add(new JLabel(DVWStringPool.get(15)));
        add(name);
        // For a file the schema field is still created and filled, but it is never shown or
        // written back.
        if (!(dr instanceof File))
        {
            add(new JLabel(DVWStringPool.get(9409)));
            add(schema);
        }
        add(new JLabel(DVWStringPool.get(9410)));
        add(description);
        if (dr instanceof File)
        {
            add(new JLabel(DVWStringPool.get(9416)));
            add(fileType);
        }
        name.getDocument().addDocumentListener(this);
    }

    public JComponent getFocusField()
    {
        return name;
    }

    public void addFieldListener(FieldListener listener)
    {
        listeners.addElement(listener);
    }

    /** the values are read by the data resource's refreshDetails */
    public VWRC fetchData()
    {
        return new VWRC();
    }

    public void populateControlsWithFetchedData()
    {
        DDDDataResource d = dr.ddd();
        name.setText(d.getName());
        schema.setText(d.getSchemaName());
        description.setText(d.getDesc());
        // Any code other than 2 shows as index 0, and apply writes index 0 back as 1. So a file
        // whose type is 3 gets type 1 once it is applied.
        fileType.setSelectedIndex(d.getFileType() == 2 ? 1 : 0);
    }

    /** the name is needed */
    public boolean missingInfo()
    {
        return name.getText().trim().length() == 0;
    }

    public boolean apply()
    {
        DDDDataResource d = dr.ddd();
        d.setName(name.getText().trim());
        if (!(dr instanceof File))
            d.setSchemaName(schema.getText().trim());
        d.setDesc(description.getText());
        if (dr instanceof File)
            d.setFileType(fileType.getSelectedIndex() == 1 ? 2 : 1);
        // Returns true on every path; the check for a blank name is left to missingInfo.
        return true;
    }

    public void changedUpdate(DocumentEvent e)
    {
        // Each listener gets its own FieldEvent, in the order the listeners were added.
        for (int i = 0; i < listeners.size(); i++)
            ((FieldListener)listeners.elementAt(i)).fieldChanged(new FieldEvent(this));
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

/*
 * Edits a data resource's column list as a table. populateControlsWithFetchedData loads one row
 * per Attribute, Add and Remove change the rows, and apply writes the rows through setValues into
 * a new list handed to the resource. The attributes vector stays index-aligned with the model
 * rows, so an edited row keeps its Attribute. Every model change reaches the registered
 * FieldListeners.
 */
package zallatec;

import com.ibm.db2.tools.common.CommonDialog;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableModel;

/**
 * Columns page of the table, view and file notebooks: one row per column with its name, data
 * type, length, scale and whether it allows nulls.
 */
public class TableColumnsPage extends JPanel implements ActionListener, TableModelListener
{
    private BaseDataResource dr;
    private Vector listeners = new Vector();
    /** the column of each row; null for a row added on the page */
    private Vector attributes = new Vector();
    private DefaultTableModel model = new DefaultTableModel(new Object[] {DVWStringPool.get(15), DVWStringPool.get(9419),
        DVWStringPool.get(9420), DVWStringPool.get(9421), DVWStringPool.get(9422)}, 0)
    {
        public Class getColumnClass(int c)
        {
            // c == 4 gives Boolean and c of 2 or 3 gives Integer, so the nulls cell edits as a
            // check box and length and scale edit as numbers; c of 0 or 1 gives String.
            return c == 4 ? Boolean.class : c > 1 ? Integer.class : String.class;
        }
    };
    private JTable table = new JTable(model);

    public TableColumnsPage(JFrame frame, BaseDataResource dr, boolean isNew, CommonDialog notebook)
    {
        super(new BorderLayout());
        this.dr = dr;
        add(new JScrollPane(table), BorderLayout.CENTER);
        add(addRemoveButtons(this), BorderLayout.SOUTH);
        model.addTableModelListener(this);
    }

    /** the Add and Remove buttons of a page, which tell the listener */
    static JPanel addRemoveButtons(ActionListener listener)
    {
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT));
        // Ids 9423 and 9424 make the Add and Remove buttons; actionPerformed tests the action
        // command, not the label.
        for (int id = 9423; id <= 9424; id++)
        {
            JButton button = new JButton(DVWStringPool.get(id));
            button.setActionCommand(id == 9423 ? "Add" : "Remove");
            button.addActionListener(listener);
            buttons.add(button);
        }
        return buttons;
    }

    public void addFieldListener(FieldListener listener)
    {
        listeners.addElement(listener);
    }

    public void populateControlsWithFetchedData()
    {
        // Both the rows and the attributes are cleared so that the two vectors stay index-aligned
        // when this runs again.
        model.setRowCount(0);
        attributes.removeAllElements();
        Vector columns = dr.getColumnList();
        for (int i = 0; i < columns.size(); i++)
        {
            Attribute col = (Attribute)columns.elementAt(i);
            attributes.addElement(col);
            model.addRow(new Object[] {col.getName(), col.getDataType(), new Integer(col.getLength()),
                                       new Integer(col.getScale()), Boolean.valueOf(col.getAllowNulls())});
        }
    }

    /** every column needs a name and a data type */
    public boolean missingInfo()
    {
        // Only columns 0 and 1, the name and the data type, are checked; a null or blank cell in
        // any row counts as missing.
        for (int i = 0; i < model.getRowCount(); i++)
            for (int c = 0; c < 2; c++)
                if (model.getValueAt(i, c) == null || model.getValueAt(i, c).toString().trim().length() == 0)
                    return true;
        return false;
    }

    /** gives the rows to the data resource as its columns */
    public boolean apply()
    {
        // Ends any edit in progress so that a value still in the cell editor reaches the model
        // before it is read.
        stopEditingAndSaveValue();
        Vector columns = new Vector();
        for (int i = 0; i < model.getRowCount(); i++)
        {
            // A null entry marks a row added on the page; it gets a new Attribute, while each
            // existing row reuses its own.
            Attribute col = (Attribute)attributes.elementAt(i);
            if (col == null)
                col = new Attribute("", "");
            col.setValues(model.getValueAt(i, 0).toString().trim(), model.getValueAt(i, 1).toString().trim(),
                          intAt(i, 2), intAt(i, 3), Boolean.TRUE.equals(model.getValueAt(i, 4)));
            columns.addElement(col);
        }
        dr.setColumnList(columns);
        return true;
    }

    private int intAt(int row, int column)
    {
        Object value = model.getValueAt(row, column);
        return value instanceof Integer ? ((Integer)value).intValue() : 0;
    }

    /** the names in the rows */
    public Vector getColumnNames()
    {
        Vector names = new Vector();
        for (int i = 0; i < model.getRowCount(); i++)
            names.addElement(String.valueOf(model.getValueAt(i, 0)).trim());
        return names;
    }

    public void stopEditingAndSaveValue()
    {
        if (table.isEditing())
            table.getCellEditor().stopCellEditing();
    }

    public void refreshColumnsPage()
    {
        table.repaint();
    }

    public void shutdown()
    {
        listeners.removeAllElements();
    }

    public void actionPerformed(ActionEvent evt)
    {
        stopEditingAndSaveValue();
        if ("Add".equals(evt.getActionCommand()))
        {
            attributes.addElement(null);
            // A new row starts as CHAR with length 10, scale 0 and nulls allowed, and its blank
            // name makes missingInfo true until it is filled.
            model.addRow(new Object[] {"", "CHAR", new Integer(10), new Integer(0), Boolean.TRUE});
        }
        else if (table.getSelectedRow() >= 0)
        {
            // The attributes entry goes first, because removing the model row can change the
            // selection that the second getSelectedRow reads.
            attributes.removeElementAt(table.getSelectedRow());
            model.removeRow(table.getSelectedRow());
        }
    }

    public void tableChanged(TableModelEvent e)
    {
        // Each listener gets its own FieldEvent with this page as source, also for the rows added
        // while populating.
        for (int i = 0; i < listeners.size(); i++)
            ((FieldListener)listeners.elementAt(i)).fieldChanged(new FieldEvent(this));
    }
}

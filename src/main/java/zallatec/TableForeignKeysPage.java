/*
 * Shows and edits a data resource's foreign keys as rows of name, columns and parent table.
 * fetchData reads the keys from the directory into a row buffer, and
 * populateControlsWithFetchedData copies that buffer into the table model, so it must run after
 * fetchData. The Add and Remove buttons edit the model directly. apply writes the model's rows
 * onto the resource's foreignKeys field.
 */
package zallatec;

import com.ibm.db2.tools.common.CommonDialog;

import zallatec_com.VWRC;

import zallatec_ddd.DDDForeignKey;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * Foreign keys page of the view notebook: one row per key with its name, its columns (separated
 * by commas) and the table it refers to.
 */
public class TableForeignKeysPage extends JPanel implements ActionListener
{
    private BaseDataResource dr;
    private Vector rows = new Vector();
    private DefaultTableModel model = new DefaultTableModel(new Object[] {DVWStringPool.get(15), DVWStringPool.get(508), DVWStringPool.get(9427)}, 0);
    private JTable table = new JTable(model);

    public TableForeignKeysPage(JFrame frame, BaseDataResource dr, CommonDialog notebook)
    {
        super(new BorderLayout());
        this.dr = dr;
        add(new JScrollPane(table), BorderLayout.CENTER);
        add(TableColumnsPage.addRemoveButtons(this), BorderLayout.SOUTH);
    }

    /** nothing on this page can be missing */
    public void addFieldListener(FieldListener listener)
    {
    }

    public VWRC fetchData()
    {
        // A fresh buffer on each fetch, so fetching again does not duplicate rows.
        rows = new Vector();
        DDDForeignKey fk = new DDDForeignKey();
        VWRC rc = fk.listFirstByDR(dr.getDirID());
        // A new resource ends the loop before any row is read, although the cursor was still
        // opened above.
        for (; !dr.isNewObject() && rc.getCode() == 0; rc = fk.listNext())
        {
            Vector row = new Vector();
            row.addElement(fk.getName());
            row.addElement(fk.getColumns());
            row.addElement(fk.getParentTable());
            rows.addElement(row);
        }
        rc.resetIfEndOfList();
        return rc;
    }

    public void populateControlsWithFetchedData()
    {
        // Clears the old rows so that populating twice does not duplicate them.
        model.setRowCount(0);
        for (int i = 0; i < rows.size(); i++)
            model.addRow((Vector)rows.elementAt(i));
    }

    public boolean apply()
    {
        // Ends an open cell edit first, so the value being typed reaches the model before it is
        // copied.
        if (table.isEditing())
            table.getCellEditor().stopCellEditing();
        // Copies only the outer vector; the row vectors stay shared with the model.
        dr.foreignKeys = new Vector(model.getDataVector());
        return true;
    }

    public void actionPerformed(ActionEvent evt)
    {
        if (table.isEditing())
            table.getCellEditor().stopCellEditing();
        // Any command other than Add removes the selected row; with no selection the index is -1
        // and nothing happens.
        if ("Add".equals(evt.getActionCommand()))
            model.addRow(new Object[] {"", "", ""});
        else if (table.getSelectedRow() >= 0)
            model.removeRow(table.getSelectedRow());
    }
}

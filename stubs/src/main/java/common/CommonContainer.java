/* Stand-in for the Control Center's container: a details list of ObjectDataInterface rows (a sortable table over the object vector), whose columns the row class names with a static getColumns(). */
package common;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.Vector;

import javax.swing.DefaultRowSorter;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;

public class CommonContainer extends javax.swing.JPanel
{
    /** The rows; insertRow and removeRow change the vector the caller handed in. */
    private Vector objects = new Vector();
    private ContainerColumn[] columns;
    private JTable table;

    private AbstractTableModel model = new AbstractTableModel()
    {
        public int getRowCount()
        {
            return objects.size();
        }

        public int getColumnCount()
        {
            return columns.length;
        }

        public String getColumnName(int column)
        {
            return columns[column].getTitle();
        }

        public Class getColumnClass(int column)
        {
            return columns[column].getColumnClass();
        }

        public Object getValueAt(int row, int column)
        {
            // rows may go on another thread before the table hears of it
            return row < objects.size() ? ((ObjectDataInterface)objects.elementAt(row)).getDisplayData()[column] : null;
        }
    };

    /** The flags (selection, details view), the profile key and the title are not used by the stand-in. */
    public CommonContainer(JFrame frame, GenericObjectVector objects, boolean multipleSelection, boolean showDetails, String profileKey, String title)
    {
        try
        {
            columns = (ContainerColumn[])Class.forName(objects.className).getMethod("getColumns").invoke(null);
        }
        catch (Exception e)
        {
            columns = new ContainerColumn[0];
        }
        replaceObjectList(objects);
    }

    /** A list that needs no entry has nothing to check. */
    public void setRequired(boolean required)
    {
    }

    public void createContainer()
    {
        table = new JTable(model);
        table.setAutoCreateRowSorter(true);
        table.setPreferredScrollableViewportSize(new Dimension(900, 250));
        for (int i = 0; i < columns.length; i++)
            table.getColumnModel().getColumn(i).setPreferredWidth(columns[i].getWidth() * 5);
        setLayout(new BorderLayout());
        add(new JScrollPane(table));
    }

    public void addListSelectionListenerToContainer(ListSelectionListener l)
    {
        table.getSelectionModel().addListSelectionListener(l);
    }

    public void addMouseListenerToContainer(ObjectDataContainerPopupAdapter adapter)
    {
        table.addMouseListener(adapter);
    }

    /** Shows the objects (none for null). */
    public void replaceObjectList(GenericObjectVector objects)
    {
        this.objects = objects == null ? new Vector() : objects;
        changed(null);
    }

    /** The only caller selects nothing afterwards. */
    public void replaceObjectList(GenericObjectVector objects, Object selection)
    {
        replaceObjectList(objects);
    }

    /** Whether rows that change are sorted again. */
    public void setAutoResort(boolean autoResort)
    {
        ((DefaultRowSorter)table.getRowSorter()).setSortsOnUpdates(autoResort);
    }

    public void deselectAll()
    {
        table.clearSelection();
    }

    public void insertRow(Object row)
    {
        objects.addElement(row);
        changed(null);
    }

    public void removeRow(Object row)
    {
        objects.removeElement(row);
        changed(null);
    }

    public void objectUpdated(Object row)
    {
        changed(row);
    }

    /** The rows may change on any thread; the table hears of it on the Swing thread. */
    private void changed(final Object row)
    {
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                int i = objects.indexOf(row);
                if (i >= 0)
                    model.fireTableRowsUpdated(i, i);
                else
                    model.fireTableDataChanged();
            }
        });
    }

    /** The selected rows; null for a row that is gone or that the user may not work on. */
    public ObjectDataInterface[] getSelectedObjects()
    {
        int[] rows = table.getSelectedRows();
        ObjectDataInterface[] selected = new ObjectDataInterface[rows.length];
        for (int i = 0; i < rows.length; i++)
        {
            int row = table.convertRowIndexToModel(rows[i]);
            if (row < objects.size() && ((ObjectDataInterface)objects.elementAt(row)).isAccessible())
                selected[i] = (ObjectDataInterface)objects.elementAt(row);
        }
        return selected;
    }
}

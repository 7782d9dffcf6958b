package zallatec;

import com.ibm.db2.tools.common.VariableGridLayout;

import zallatec_com.VWRC;

import java.util.List;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

/**
 * Primary key page of the table and view notebooks: the constraint name and the key columns,
 * chosen among the columns of the columns page (the key takes them in column order).
 */
public class TablePrimaryKeyPage extends JPanel
{
    private BaseDataResource dr;
    private TableColumnsPage columnsPage;
    private JTextField constraint = new JTextField(25);
    private JList columns = new JList(new DefaultListModel());

    public TablePrimaryKeyPage(JFrame frame, BaseDataResource dr, TableColumnsPage columnsPage)
    {
        VariableGridLayout layout = new VariableGridLayout(0, 2, 5, 5);
        layout.setColumnExpandable(1);
        setLayout(layout);
        setBorder(new EmptyBorder(10, 10, 10, 10));
        this.dr = dr;
        this.columnsPage = columnsPage;
        add(new JLabel(DVWStringPool.get(9425)));
        add(constraint);
        add(new JLabel(DVWStringPool.get(9426)));
        add(new JScrollPane(columns));
    }

    /** nothing on this page can be missing */
    public void addFieldListener(FieldListener listener)
    {
    }

    /** reads the stored key */
    public VWRC fetchData()
    {
        return dr.initPKey();
    }

    public void populateControlsWithFetchedData()
    {
        Vector keys = dr.getPrimaryKeyColumnsList(new VWRC());
        for (int i = 0; i < keys.size(); i++)
            keys.setElementAt(((Attribute)keys.elementAt(i)).getName(), i);
        fill(keys);
        constraint.setText(dr.getPKeyConstraint());
    }

    /** a table needs no primary key */
    public boolean missingInfo()
    {
        return false;
    }

    public boolean apply()
    {
        dr.keyNames = new Vector(columns.getSelectedValuesList());
        dr.ddd().setPKeyName(constraint.getText().trim());
        return true;
    }

    /** lists the columns of the columns page, keeping the chosen ones */
    public void refreshAvailLists()
    {
        fill(columns.getSelectedValuesList());
    }

    private void fill(List keys)
    {
        DefaultListModel listModel = (DefaultListModel)columns.getModel();
        listModel.removeAllElements();
        Vector names = columnsPage.getColumnNames();
        for (int i = 0; i < names.size(); i++)
        {
            listModel.addElement(names.elementAt(i));
            if (keys.contains(names.elementAt(i)))
                columns.addSelectionInterval(i, i);
        }
    }

    public void shutdown()
    {
        ((DefaultListModel)columns.getModel()).removeAllElements();
    }
}

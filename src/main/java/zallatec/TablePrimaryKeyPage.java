package zallatec;

import zallatec_com.VWRC;

import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * Primary key page of the table and view notebooks; it picks key columns from the columns page.
 */
public class TablePrimaryKeyPage extends JPanel
{
    // PENDING sources
    public TablePrimaryKeyPage(JFrame frame, Table table, TableColumnsPage columnsPage)
    {
    }

    // PENDING sources
    public void addFieldListener(FieldListener listener)
    {
    }

    // PENDING sources
    public VWRC fetchData()
    {
        return new VWRC();
    }

    // PENDING sources
    public void populateControlsWithFetchedData()
    {
    }

    // PENDING sources
    public boolean missingInfo()
    {
        return false;
    }

    // PENDING sources
    public boolean apply()
    {
        return false;
    }

    // PENDING sources
    public void refreshAvailLists()
    {
    }

    // PENDING sources
    public void shutdown()
    {
    }
}

package zallatec;

import com.ibm.db2.tools.common.CommonDialog;

import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * Columns page of the table and view notebooks.
 */
public class TableColumnsPage extends JPanel
{
    // PENDING sources
    public TableColumnsPage(JFrame frame, Table table, boolean isNew, CommonDialog notebook)
    {
    }

    // PENDING sources
    public void addFieldListener(FieldListener listener)
    {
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
    public void stopEditingAndSaveValue()
    {
    }

    // PENDING sources
    public void refreshColumnsPage()
    {
    }

    // PENDING sources
    public void shutdown()
    {
    }
}

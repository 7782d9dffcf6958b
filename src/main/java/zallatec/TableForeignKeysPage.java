package zallatec;

import com.ibm.db2.tools.common.CommonDialog;

import zallatec_com.VWRC;

import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * Foreign keys page of the table and view notebooks.
 */
public class TableForeignKeysPage extends JPanel
{
    // PENDING sources
    public TableForeignKeysPage(JFrame frame, Table table, CommonDialog notebook)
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
    public boolean apply()
    {
        return false;
    }
}

package zallatec;

import com.ibm.db2.tools.common.CommonDialog;

import common.LockAdapter;

import javax.swing.JFrame;

public class ImportMQSeriesXMLDialog extends CommonDialog
{
    // PENDING exchange
    public ImportMQSeriesXMLDialog(JFrame frame, Warehouse warehouse, LockAdapter lockAdapter, String title)
    {
        super(frame, title, false, 14L);
    }
}

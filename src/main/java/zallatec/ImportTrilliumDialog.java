package zallatec;

import com.ibm.db2.tools.common.CommonDialog;

import common.LockAdapter;

import javax.swing.JFrame;

public class ImportTrilliumDialog extends CommonDialog
{
    // PENDING exchange
    public ImportTrilliumDialog(JFrame frame, Warehouse warehouse, LockAdapter lockAdapter, String title)
    {
        super(frame, title, false, 14L);
    }
}

package zallatec;

import com.ibm.db2.tools.common.CommonDialog;

import common.LockAdapter;

import javax.swing.JFrame;

public class ImportDialog extends CommonDialog
{
    // PENDING exchange
    public ImportDialog(JFrame frame, Warehouse warehouse, LockAdapter lockAdapter)
    {
        super(frame, "", false, 14L);
    }
}

package zallatec;

import com.ibm.db2.tools.common.CommonDialog;

import common.LockAdapter;

import javax.swing.JFrame;

public class TableMoveDialog extends CommonDialog
{
    // PENDING modeler
    public TableMoveDialog(JFrame frame, String title, DataResource[] dataResources, LockAdapter lockAdapter)
    {
        super(frame, title, false, 14L);
    }

    // PENDING modeler
    public void startPopulation()
    {
    }
}

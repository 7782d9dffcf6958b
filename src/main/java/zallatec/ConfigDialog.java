package zallatec;

import com.ibm.db2.tools.common.CommonDialog;

import javax.swing.JFrame;

public class ConfigDialog extends CommonDialog
{
    // PENDING admin
    public ConfigDialog(JFrame frame, Warehouse warehouse)
    {
        super(frame, "", false, 14L);
    }
}

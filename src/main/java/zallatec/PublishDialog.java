package zallatec;

import com.ibm.db2.tools.common.CommonDialog;

import javax.swing.JFrame;

public class PublishDialog extends CommonDialog
{
    // PENDING exchange
    public PublishDialog(JFrame frame, Warehouse warehouse)
    {
        super(frame, "", false, 14L);
    }
}

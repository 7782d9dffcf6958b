package zallatec;

import com.ibm.db2.tools.common.CommonDialog;

import javax.swing.JFrame;

public class ExportVWDialog extends CommonDialog
{
    // PENDING exchange
    public ExportVWDialog(JFrame frame)
    {
        super(frame, "", false, 14L);
    }
}

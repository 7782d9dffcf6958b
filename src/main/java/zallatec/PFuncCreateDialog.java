package zallatec;

import com.ibm.db2.tools.common.CommonDialog;

import javax.swing.JFrame;

public class PFuncCreateDialog extends CommonDialog
{
    // PENDING admin
    public PFuncCreateDialog(JFrame frame, String title, Program program)
    {
        super(frame, title, false, 14L);
    }
}

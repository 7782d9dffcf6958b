package zallatec;

import com.ibm.db2.tools.common.CommonDialog;

import javax.swing.JFrame;

public class ScheduleDialog extends CommonDialog
{
    // PENDING processes
    public ScheduleDialog(JFrame frame, VWObject obj, int actionType, Object scope)
    {
        super(frame, "", false, 14L);
    }
}

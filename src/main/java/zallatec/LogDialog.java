package zallatec;

import com.ibm.db2.tools.common.CommonDialog;

public class LogDialog extends CommonDialog
{
    // PENDING wip
    public LogDialog(WorkInProgress workInProgress, String defaultSchema, WIPConnection wipConnection)
    {
        super(workInProgress, "", false, 14L);
    }
}

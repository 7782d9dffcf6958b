package zallatec;

import com.ibm.db2.tools.common.CommonDialog;

public class RunStepDialog extends CommonDialog
{
    // PENDING wip
    public RunStepDialog(WorkInProgress workInProgress, String defaultSchema, WIPConnection wipConnection)
    {
        super(workInProgress, "", false, 14L);
    }
}

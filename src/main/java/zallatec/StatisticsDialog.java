package zallatec;

import com.ibm.db2.tools.common.CommonDialog;

public class StatisticsDialog extends CommonDialog
{
    // PENDING wip
    public StatisticsDialog(WorkInProgress workInProgress, String defaultSchema, WIPConnection wipConnection)
    {
        super(workInProgress, "", false, 14L);
    }
}

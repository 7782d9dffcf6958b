package zallatec;

public class ScheduleDialog extends com.ibm.db2.tools.common.CommonDialog
{
}

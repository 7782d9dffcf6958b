package zallatec;

public class StatisticsDialog extends com.ibm.db2.tools.common.CommonDialog
{
}

package zallatec;

public class LogDialog extends com.ibm.db2.tools.common.CommonDialog
{
}

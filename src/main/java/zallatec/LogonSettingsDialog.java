package zallatec;

public class LogonSettingsDialog extends com.ibm.db2.tools.common.CommonDialog
{
}

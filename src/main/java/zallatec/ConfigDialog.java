package zallatec;

public class ConfigDialog extends com.ibm.db2.tools.common.CommonDialog
{
}

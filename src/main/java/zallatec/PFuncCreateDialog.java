package zallatec;

public class PFuncCreateDialog extends com.ibm.db2.tools.common.CommonDialog
{
}

package zallatec;

public class RunStepDialog extends com.ibm.db2.tools.common.CommonDialog
{
}

package zallatec;

public class StagingTableDialog extends com.ibm.db2.tools.common.CommonDialog
{
}

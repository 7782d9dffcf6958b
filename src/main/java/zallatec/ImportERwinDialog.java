package zallatec;

public class ImportERwinDialog extends com.ibm.db2.tools.common.CommonDialog
{
}

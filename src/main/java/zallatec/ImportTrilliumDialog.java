package zallatec;

public class ImportTrilliumDialog extends com.ibm.db2.tools.common.CommonDialog
{
}

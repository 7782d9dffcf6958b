package zallatec;

public class ImportDialog extends com.ibm.db2.tools.common.CommonDialog
{
}

package zallatec;

public class ExportVWDialog extends com.ibm.db2.tools.common.CommonDialog
{
}

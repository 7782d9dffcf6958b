package zallatec;

public class ExportStarSchemaDialog extends com.ibm.db2.tools.common.CommonDialog
{
}

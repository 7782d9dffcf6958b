package zallatec;

public class ImportMQSeriesXMLDialog extends com.ibm.db2.tools.common.CommonDialog
{
}

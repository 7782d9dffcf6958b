package zallatec;

public class PublishDialog extends com.ibm.db2.tools.common.CommonDialog
{
}

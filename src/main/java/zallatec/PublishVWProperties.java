package zallatec;

public class PublishVWProperties extends com.ibm.db2.tools.common.CommonDialog
{
}

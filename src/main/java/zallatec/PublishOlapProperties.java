package zallatec;

public class PublishOlapProperties extends com.ibm.db2.tools.common.CommonDialog
{
}

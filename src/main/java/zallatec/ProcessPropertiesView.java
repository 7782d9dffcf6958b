package zallatec;

public class ProcessPropertiesView extends com.ibm.db2.tools.common.CommonDialog
{
}

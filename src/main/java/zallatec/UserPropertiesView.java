package zallatec;

public class UserPropertiesView extends com.ibm.db2.tools.common.CommonDialog
{
}

package zallatec;

public class UserGroupPropertiesView extends com.ibm.db2.tools.common.CommonDialog
{
}

package zallatec;

public class StarSchemaPropertiesDialog extends com.ibm.db2.tools.common.CommonDialog
{
}

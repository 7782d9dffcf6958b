package zallatec;

public class DataImportPropertiesView extends com.ibm.db2.tools.common.CommonDialog
{
}

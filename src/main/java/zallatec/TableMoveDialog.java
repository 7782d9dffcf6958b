package zallatec;

public class TableMoveDialog extends com.ibm.db2.tools.common.CommonDialog
{
}

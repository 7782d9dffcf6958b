package zallatec;

public class ModelerTableSelDlg extends com.ibm.db2.tools.common.CommonDialog
{
}

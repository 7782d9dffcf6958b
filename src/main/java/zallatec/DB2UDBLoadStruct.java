package zallatec;

import com.ibm.db2.common.objmodels.cmdmodel.UIModel;

/**
 * What the load step stores as XML: its UI model and the partition flags.
 */
public class DB2UDBLoadStruct
{
    public UIModel uiModel;
    public boolean isPartitioned;
    public boolean isPartitionedAdvanced;
}

/* Stand-in for the Control Center's load settings of a DB2 UDB table: the stored LOAD parameters, one field each. */
package common;

public class DB2UDBTableContext
{
    public boolean isRemoteLoad;
    public String[] loadFilesParm;
    public String loadFileTypeParm;
    public String loadFileTypeModParm;
    public String[] loadLobPathsParm;
    public String loadColMethodParm;
    public String loadActionStringParm;
    public int[] loadStartPosParm;
    public int[] loadEndPosParm;
    public int[] loadNullIndParm;
    public String[] loadDataColsParm;
    public int[] loadColPosParm;
    public int loadSaveCountParm;
    public int loadRowCountParm;
    public int loadWarningCountParm;
    public String loadMsgFileParm;
    public String loadLoadModeParm;
    public String loadStatsParm;
    public String loadNonRecovParm;
    public String loadCopyTypeParm;
    public int loadNumOfCopyTargetsParm;
    public String[] loadCopyTargetsParm;
    public String loadExceptionSchema;
    public String loadExceptionTableName;
    public String loadHoldQuiesceParm;
    public int loadDataBuffSizeParm;
    public int loadCPUParellelParm;
    public int loadDiskParellelParm;
    public int loadIndexingModeParm;
}

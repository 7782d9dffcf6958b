package zallatec;

import com.ibm.db2.common.objmodels.cmdmodel.UIModel;

import common.DB2UDBTableContext;

/**
 * Bean of the DB2 utility steps. Its parameters are kept as the UI model of the utility, which is
 * stored as a BLOB.
 */
public class DB2UDBProgramBean extends VWBean
{
    // PENDING steps
    public UIModel getUIModel()
    {
        return null;
    }

    // PENDING steps
    public void resetUIModel()
    {
    }

    // PENDING steps
    protected void storeParameters()
    {
    }

    // PENDING steps
    protected UIModel makeUIModel()
    {
        return null;
    }

    // PENDING steps
    protected UIModel uiModelFromBLOB(byte[] blob)
    {
        return null;
    }

    // PENDING steps
    protected UIModel uiModelFromContext(DB2UDBTableContext context)
    {
        return null;
    }

    // PENDING steps
    protected byte[] blobFromUIModel(UIModel uiModel)
    {
        return null;
    }
}

package zallatec;

import com.ibm.db2.tools.common.CommonDialog;

import java.util.Vector;

import javax.swing.JFrame;

public class StagingTableDialog extends CommonDialog
{
    // PENDING steps
    public StagingTableDialog(JFrame frame, boolean condensed, boolean complete, boolean registerExt, boolean registerInt, boolean uowColumns, String captureSchema, Vector captureSchemas)
    {
        super(frame, "", false, 14L);
    }

    // PENDING steps
    public String getCommandExecuted()
    {
        return null;
    }

    // PENDING steps
    public boolean getCondensed()
    {
        return false;
    }

    // PENDING steps
    public boolean getComplete()
    {
        return false;
    }

    // PENDING steps
    public boolean getRegisterExt()
    {
        return false;
    }

    // PENDING steps
    public boolean getRegisterInt()
    {
        return false;
    }

    // PENDING steps
    public boolean getUOWColumns()
    {
        return false;
    }

    // PENDING steps
    public String getCaptureSchema()
    {
        return null;
    }
}

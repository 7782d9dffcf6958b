package zallatec;

import com.ibm.db2.tools.common.CommonDialog;

import javax.swing.JFrame;

public class ExportStarSchemaDialog extends CommonDialog
{
    // PENDING schemas
    public ExportStarSchemaDialog(JFrame frame, Warehouse warehouse, String description)
    {
        super(frame, "", false, 14L);
    }
}

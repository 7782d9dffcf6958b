package zallatec;

import com.ibm.db2.tools.common.CommonDialog;

import javax.swing.JFrame;

public class StarSchemaPropertiesDialog extends CommonDialog
{
    // PENDING schemas
    public StarSchemaPropertiesDialog(JFrame frame, StarSchema schema)
    {
        super(frame, "", false, 14L);
    }
}

package zallatec;

import com.ibm.db2.tools.common.CommonDialog;

import javax.swing.JFrame;

import navigator.NavObject;

public class DataImportPropertiesView extends CommonDialog
{
    // PENDING sources
    public DataImportPropertiesView(JFrame frame, NavObject obj, boolean isTarget)
    {
        super(frame, "", false, 14L);
    }
}

package zallatec;

import com.ibm.db2.tools.common.CommonDialog;

import javax.swing.JFrame;

import navigator.NavObject;

public class TablePropertiesView extends CommonDialog
{
    // PENDING sources
    public TablePropertiesView(JFrame frame, NavObject obj, boolean isTarget)
    {
        super(frame, "", false, 14L);
    }
}

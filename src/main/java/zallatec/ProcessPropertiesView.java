package zallatec;

import com.ibm.db2.tools.common.CommonDialog;

import javax.swing.JFrame;

public class ProcessPropertiesView extends CommonDialog
{
    // PENDING processes
    public ProcessPropertiesView(JFrame frame, Process process, ObjectCollection_VW collection)
    {
        super(frame, "", false, 14L);
    }
}

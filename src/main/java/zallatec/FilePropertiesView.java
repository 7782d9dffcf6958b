package zallatec;

import com.ibm.db2.tools.common.CommonDialog;

import javax.swing.JFrame;

import navigator.NavObject;

public class FilePropertiesView extends CommonDialog
{
    // PENDING sources
    public FilePropertiesView(JFrame frame, NavObject obj, int fileType, FileListener listener)
    {
        super(frame, "", false, 14L);
    }
}

package zallatec;

import com.ibm.db2.tools.common.CommonDialog;

import javax.swing.JFrame;

public class PublishVWProperties extends CommonDialog
{
    // PENDING exchange
    public PublishVWProperties(JFrame frame, Step step)
    {
        super(frame, "", false, 14L);
    }
}

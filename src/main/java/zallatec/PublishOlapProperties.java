package zallatec;

import com.ibm.db2.tools.common.CommonDialog;

import javax.swing.JFrame;

public class PublishOlapProperties extends CommonDialog
{
    // PENDING exchange
    public PublishOlapProperties(JFrame frame, Step step)
    {
        super(frame, "", false, 14L);
    }
}

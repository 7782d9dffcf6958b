package zallatec;

import com.ibm.db2.tools.common.CommonDialog;

import javax.swing.JFrame;

import navigator.NavObject;

public class UserPropertiesView extends CommonDialog
{
    // PENDING admin
    public UserPropertiesView(JFrame frame, NavObject obj)
    {
        super(frame, "", false, 14L);
    }

    // PENDING admin
    public void addObjectCreationListener(ObjectCreationListener listener)
    {
    }
}

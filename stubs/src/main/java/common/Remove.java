/* Stand-in for the Control Center's Remove action: removes the selected objects (or the clicked one) that can be removed, stopping at the first error, which it shows. */
package common;

import java.awt.event.ActionEvent;

import javax.swing.JFrame;

import com.ibm.db2.tools.conn.CommonContext;

import navigator.NavAction;
import navigator.NavObject;

public class Remove extends NavAction
{
    public Remove(String name)
    {
        super(name);
    }

    public void actionPerformed(ActionEvent e, NavObject obj, NavObject[] selectedObjs, JFrame frame)
    {
        NavObject[] objs = (selectedObjs != null && selectedObjs.length > 0) ? selectedObjs : new NavObject[] {obj};
        for (int i = 0; i < objs.length; i++)
        {
            if (objs[i] instanceof RemoveInterface)
            {
                CommonContext rc = ((RemoveInterface)objs[i]).remove();
                if (rc != null && rc.hasError())
                {
                    ErrorHandler.handleError(frame, rc);
                    return;
                }
            }
        }
    }
}

package zallatec;

import com.ibm.db2.tools.common.CommonTrace;

import common.ErrorHandler;

import zallatec_com.VWRC;

import java.awt.event.ActionEvent;
import java.text.MessageFormat;

import javax.swing.JFrame;

import navigator.NavAction;
import navigator.NavObject;

/**
 * Takes the selected tables and shortcuts (or the clicked one) out of their process; they stay in
 * the warehouse. It stops at the first failure, which it shows.
 */
public class RemoveFromProcess extends NavAction
{
    public RemoveFromProcess(String name)
    {
        super(name);
    }

    public void actionPerformed(ActionEvent evt, NavObject obj, NavObject[] selectedObjs, JFrame frame)
    {
        CommonTrace trace = null;
        if (CommonTrace.isTrace())
            trace = CommonTrace.create("zallatec", "RemoveFromProcess", this,
                                       "actionPerformed(ActionEvent evt, NavObject obj, NavObject[] selectedObjs, JFrame frame)",
                                       new Object[] {evt, obj, selectedObjs, frame});

        NavObject[] objs = (selectedObjs != null && selectedObjs.length > 0) ? selectedObjs : new NavObject[] {obj};
        for (int i = 0; i < objs.length; i++)
        {
            VWRC rc = null;
            if (objs[i] instanceof TableProcessStep)
                rc = ((TableProcessStep)objs[i]).removeFromProcess();
            else if (objs[i] instanceof ProgramProcessStep)
                rc = ((ProgramProcessStep)objs[i]).removeFromProcess();
            if (rc != null && rc.hasError())
            {
                // a step (not a shortcut) answers -1 without a text
                if (!rc.hasMessage())
                    rc.addMessageText(MessageFormat.format(DVWStringPool.get(9605), new Object[] {objs[i].getName()}));
                ErrorHandler.handleError(frame, rc);
                break;
            }
        }
        CommonTrace.exit(trace);
    }
}

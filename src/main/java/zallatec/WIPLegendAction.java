/*
 * Shows a message dialog, owned by the Work in Progress window, with one line for each status from
 * 1 to 7. Each line is the status text, a dash, and its explanation; status 2 pairs entry 10202
 * with entry 10242.
 */
package zallatec;

import common.MessageDialog;

import java.awt.event.ActionEvent;

import navigator.NavAction;

/**
 * The legend of Work in Progress: what each status of a run means.
 */
public class WIPLegendAction extends NavAction
{
    private WorkInProgress workInProgress;

    public WIPLegendAction(WorkInProgress workInProgress)
    {
        super(DVWStringPool.get(10221));
        this.workInProgress = workInProgress;
    }

    public void executeAction(ActionEvent e)
    {
        StringBuffer text = new StringBuffer();
        for (int status = 1; status <= 7; status++)
            text.append(WIPEditionObject.getStatusText(status) + " - " + DVWStringPool.get(10240 + status) + "\n");
        new MessageDialog(workInProgress, 0L, getName(), text.toString(), null, false);
    }
}

/*
 * Reads NAME and STATUS of every BUSINESSVIEW row with status 2 or 4 from the given schema, sorted
 * by name. It turns each status code into its display text and shows the rows in a
 * single-selection table made by LogDialog.show. On OK, the name in column 0 of the selected row
 * goes to DDDApp's runStep. A refusal is shown in a message dialog.
 */
package zallatec;

import com.ibm.db2.tools.common.CommonDialog;
import com.ibm.db2.tools.common.CommonTrace;
import com.ibm.db2.tools.conn.Context;

import common.MessageDialog;

import zallatec_com.VWRC;

import zallatec_ddd.DDDApp;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;

/**
 * Lists the steps in test or production; OK asks the kernel to run the selected one.
 */
public class RunStepDialog extends CommonDialog
{
    private JTable steps;

    public RunStepDialog(WorkInProgress workInProgress, String defaultSchema, WIPConnection wipConnection)
    {
        super(workInProgress, DVWStringPool.get(10222), false, 6L);

        CommonTrace tracer = null;
        if (CommonTrace.isTrace())
            tracer = CommonTrace.create("zallatec", "RunStepDialog", this, "RunStepDialog(WorkInProgress workInProgress, String defaultSchema, WIPConnection wipConnection)");

        Context context = new Context(null);
        // The schema is joined straight into the SQL text, so it must already be a valid
        // qualifier.
        Vector rows = wipConnection.query("SELECT NAME, STATUS FROM " + defaultSchema + ".BUSINESSVIEW WHERE STATUS IN (2, 4) ORDER BY NAME",
                                          new Object[0], context);
        for (int i = 0; i < rows.size(); i++)
        {
            Vector row = (Vector)rows.elementAt(i);
            // Overwrites column 1 in place: status 2 shows text 147, and any other status (here
            // only 4) shows text 148.
            row.setElementAt(DVW1StringPool.get(((Integer)row.elementAt(1)).intValue() == 2 ? 147 : 148), 1);
        }
        setInfoLineText(DVWStringPool.get(10233));
        // With no rows there is nothing to run, so OK starts disabled.
        getButton("OK").setEnabled(rows.size() > 0);
        steps = LogDialog.show(this, rows, new String[] {DVWStringPool.get(10211), DVW1StringPool.get(145)}, context);
        steps.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // The first row is preselected, so OK has a target at once.
        if (rows.size() > 0)
            steps.setRowSelectionInterval(0, 0);

        CommonTrace.exit(tracer);
    }

    /** OK asks the kernel to run the step; the dialog stays open when the kernel refuses. */
    public void actionPerformed(ActionEvent e)
    {
        CommonTrace tracer = null;
        if (CommonTrace.isTrace())
            tracer = CommonTrace.create("zallatec", "RunStepDialog", this, "actionPerformed(ActionEvent e)", new Object[] {e});

        // OK with no selected row falls through to the default handling, like any other button.
        if ("OK".equals(e.getActionCommand()) && steps.getSelectedRow() >= 0)
        {
            // Column 0 holds NAME, the step's name as the kernel knows it.
            VWRC rc = DDDApp.getApp().runStep((String)steps.getValueAt(steps.getSelectedRow(), 0));
            if (rc.hasError())
                new MessageDialog(this, rc, 16L, null, true, null);
            else
                close();
        }
        else
            super.actionPerformed(e);

        CommonTrace.exit(tracer);
    }
}

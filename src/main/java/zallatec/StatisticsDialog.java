/*
 * Builds one summary row per distinct step of the runs selected in the work-in-progress window,
 * querying the EDITION table of the given schema once per step. The rows and six column headers
 * then go to LogDialog. Only runs with a completion time count, and durations come from the JDBC
 * TIMESTAMPDIFF escape in seconds.
 */
package zallatec;

import com.ibm.db2.tools.common.CommonDialog;
import com.ibm.db2.tools.common.CommonTrace;
import com.ibm.db2.tools.conn.Context;

import common.ObjectDataInterface;

import java.awt.event.ActionEvent;
import java.util.Vector;

/**
 * For each step of the selected runs: its completed runs, the rows they wrote, and the
 * shortest, average and longest time from scheduled to completed, in seconds.
 */
public class StatisticsDialog extends CommonDialog
{
    public StatisticsDialog(WorkInProgress workInProgress, String defaultSchema, WIPConnection wipConnection)
    {
        super(workInProgress, DVWStringPool.get(10226), false, 2L);

        CommonTrace tracer = null;
        if (CommonTrace.isTrace())
            tracer = CommonTrace.create("zallatec", "StatisticsDialog", this, "StatisticsDialog(WorkInProgress workInProgress, String defaultSchema, WIPConnection wipConnection)");

        ObjectDataInterface[] selected = workInProgress.getContainer().getSelectedObjects();
        Vector steps = new Vector();
        Vector rows = new Vector();
        Context context = new Context(null);
        for (int i = 0; i < selected.length; i++)
        {
            // Null selections and repeated step names are skipped, so each step is queried once.
            String step = selected[i] == null ? null : ((WIPEditionObject)selected[i]).getStepName();
            if (step == null || steps.contains(step))
                continue;
            steps.addElement(step);
            // The step name is bound as a parameter while the schema name is joined into the text;
            // the inner query yields one duration per completed run and the outer one reduces them
            // to a single row.
            Vector result = wipConnection.query("SELECT COUNT(*), SUM(ROWCOUNT), MIN(D), AVG(D), MAX(D) FROM (SELECT ROWCOUNT, "
                + "{fn TIMESTAMPDIFF(SQL_TSI_SECOND, SCHEDULETS, COMPLETEDTS)} AS D FROM " + defaultSchema
                + ".EDITION WHERE BUSINESSVIEW = ? AND COMPLETEDTS IS NOT NULL) T", new Object[] {step}, context);
            if (!result.isEmpty())
            {
                // The step name goes in front so the row's six values line up with the six headers
                // passed below.
                Vector row = (Vector)result.firstElement();
                row.insertElementAt(step, 0);
                rows.addElement(row);
            }
        }
        // The context shared by every query is handed to LogDialog as well.
        LogDialog.show(this, rows, new String[] {DVWStringPool.get(10211), DVWStringPool.get(10227), DVWStringPool.get(10228),
            DVWStringPool.get(10229), DVWStringPool.get(10230), DVWStringPool.get(10231)}, context);

        CommonTrace.exit(tracer);
    }

    /** OK closes. */
    public void actionPerformed(ActionEvent e)
    {
        // Every button action closes the dialog.
        close();
    }
}

package zallatec;

import com.ibm.db2.tools.common.CommonDialog;
import com.ibm.db2.tools.common.CommonTrace;
import com.ibm.db2.tools.conn.Context;

import common.MessageDialog;
import common.ObjectDataInterface;

import java.awt.event.ActionEvent;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.JScrollPane;
import javax.swing.JTable;

/**
 * The log entries that the kernel kept for the selected run.
 */
public class LogDialog extends CommonDialog
{
    public LogDialog(WorkInProgress workInProgress, String defaultSchema, WIPConnection wipConnection)
    {
        super(workInProgress, "", false, 2L);

        CommonTrace tracer = null;
        if (CommonTrace.isTrace())
            tracer = CommonTrace.create("zallatec", "LogDialog", this, "LogDialog(WorkInProgress workInProgress, String defaultSchema, WIPConnection wipConnection)");

        // the Selected menu works only when a selected run may be worked on
        ObjectDataInterface[] selected = workInProgress.getContainer().getSelectedObjects();
        int i = 0;
        while (selected[i] == null)
            i++;
        WIPEditionObject edition = (WIPEditionObject)selected[i];
        String runID = String.valueOf(edition.getRunID());
        setTitle(MessageFormat.format(DVWStringPool.get(10223), new Object[] {edition.getStepName(), runID}));

        Context context = new Context(null);
        Vector rows = wipConnection.query("SELECT LOGTS, MESSAGE FROM " + defaultSchema + ".EDITIONLOG WHERE EDITIONNUMBER = ? ORDER BY LOGTS",
                                          new Object[] {new Integer(runID)}, context);
        show(this, rows, new String[] {DVWStringPool.get(10224), DVWStringPool.get(10225)}, context);

        CommonTrace.exit(tracer);
    }

    /**
     * Shows the error of the context, if any, then the rows under the column titles in the
     * dialog, which listens to its buttons. Returns the table.
     */
    static JTable show(CommonDialog dialog, Vector rows, String[] titles, Context context)
    {
        if (context.hasAnyMessage())
            new MessageDialog(dialog.getOwner(), context, 16L, null, true, null);
        JTable table = new JTable(rows, new Vector(Arrays.asList(titles)));
        table.setDefaultEditor(Object.class, null);
        dialog.setClient(new JScrollPane(table));
        dialog.addButtonsActionListener(dialog);
        dialog.pack();
        dialog.setLocationRelativeTo(dialog.getOwner());
        dialog.setVisible(true);
        return table;
    }

    /** OK closes. */
    public void actionPerformed(ActionEvent e)
    {
        close();
    }
}

/*
 * The dialog keeps three pages in step with each other: for page p, texts[p] feeds the JList and
 * values[p] holds two-element Object arrays, and both are added to and removed from at the same
 * index. The constructor loads what is stored, collects the link targets, builds the pages and
 * shows the dialog. Add buttons check their page's fields and append an entry; Remove buttons
 * delete the selected one. save() destroys every stored schedule and notification and recreates
 * them from the lists, then removes every stored link before adding every listed one.
 */
package zallatec;

import com.ibm.db2.tools.common.CommonTrace;
import com.ibm.db2.tools.common.VariableGridLayout;

import common.ErrorHandler;
import common.MessageDialog;

import zallatec_com.VWRC;

import zallatec_ddd.DDDBusinessView;
import zallatec_ddd.DDDDIRBase;
import zallatec_ddd.DDDDIRId;
import zallatec_ddd.DDDNotification;
import zallatec_ddd.DDDProcess;
import zallatec_ddd.DDDSchedule;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.sql.Timestamp;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

/**
 * The schedule notebook of a step or a process. Its pages list the schedules (start and
 * frequency), the task flow (the steps of the same process, or for a process the processes of
 * the same subject area, started on success, failure or completion) and who is told of which
 * outcome. The action type picks the page shown first; OK replaces what is stored by the lists.
 */
public class ScheduleDialog extends AdminDialog
{
    /**
     * Directory id of the scheduled object; it is the owner of every schedule, link and
     * notification read or written here.
     */
    private DDDDIRId id;
    private boolean isProcess;
    /**
     * Used both to show a start and to parse the typed one, so typed text must follow this exact
     * pattern, down to the minute.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    /** per page (schedule, task flow, notification): the texts shown, the values kept, the list */
    private DefaultListModel[] texts = {new DefaultListModel(), new DefaultListModel(), new DefaultListModel()};
    /**
     * Entries are {Timestamp start, Integer frequency} on page 0, {Integer link type, DDDDIRId
     * target} on page 1 and {Integer outcome, String name} on page 2.
     */
    private Vector[] values = {new Vector(), new Vector(), new Vector()};
    private JList[] lists = new JList[3];
    private JButton[] addButtons = new JButton[3];
    private JButton[] removeButtons = new JButton[3];
    /** the stored schedules and notifications, and the stored links */
    private Vector storedIds = new Vector();
    /**
     * Snapshot of page 1 right after load; save removes these links before it adds the current
     * ones.
     */
    private Vector storedLinks;

    private JTextField startField = new JTextField(16);
    /**
     * Texts 9620 to 9624, so the selected index is the frequency code, matching load's 9620 +
     * frequency.
     */
    private JComboBox frequencyBox = new JComboBox(poolTexts(9620, 5));
    /**
     * Link types and outcomes share texts 9625 to 9627; their index 0 to 2 also selects
     * DDDBusinessView.linkRelations.
     */
    private JComboBox linkTypeBox = new JComboBox(poolTexts(9625, 3));
    /**
     * Parallel to targetNames; the target box index picks the id here.
     */
    private Vector targetIds = new Vector();
    private Vector targetNames = new Vector();
    private JComboBox targetBox;
    private JComboBox outcomeBox = new JComboBox(poolTexts(9625, 3));
    private JTextField notifyField = new JTextField(20);

    public ScheduleDialog(JFrame frame, VWObject obj, int actionType, Object scope)
    {
        super(frame, DVWStringPool.get(9611) + obj.getName(), obj, null);
        CommonTrace trace = null;
        if (CommonTrace.isTrace())
            trace = CommonTrace.create("zallatec", "ScheduleDialog", this,
                                       "ScheduleDialog(JFrame frame, VWObject obj, int actionType, Object scope)",
                                       new Object[] {frame, obj, new Integer(actionType), scope});

        id = obj.getDirID();
        isProcess = obj instanceof Process;
        // Loads first; the targets are listed only if loading succeeded and the object has a
        // parent.
        VWRC rc = load();
        // the others of the process's steps, or of the subject area's processes
        if (!rc.hasError() && obj.getParentObject() != null)
            rc = (isProcess ? (DDDDIRBase)new DDDProcess() : new DDDBusinessView()).listIdsAndNames(
                     isProcess ? "Subject_TO_Process" : "Process_TO_BV", obj.getParentObject().getDirID(), true, targetIds, targetNames);
        // The object itself is dropped from both vectors at the same index, so it cannot be picked
        // as its own target.
        int self = targetIds.indexOf(id);
        if (self >= 0)
        {
            targetIds.removeElementAt(self);
            targetNames.removeElementAt(self);
        }

        JTabbedPane notebook = new JTabbedPane();
        notebook.addTab(DVWStringPool.get(9612), page(0, 9614, startField, 9615, frequencyBox));
        // Built on the trimmed names, so box indexes still line up with targetIds.
        targetBox = new JComboBox(targetNames);
        notebook.addTab(DVWStringPool.get(9613), page(1, 9616, linkTypeBox, 9617, targetBox));
        notebook.addTab(DVWStringPool.get(9618), page(2, 9616, outcomeBox, 9619, notifyField));
        // A process task-flow action opens page 1; any other action type is used directly as the
        // page index, so it must be 0 to 2.
        notebook.setSelectedIndex(actionType == ScheduleNotebook.actionTypeProcessTaskFlow ? 1 : actionType);
        setClient(notebook);
        pack();
        setVisible(true);
        // Errors from load or the target listing are reported only after the dialog is visible;
        // the dialog is built either way.
        if (rc.hasError())
            ErrorHandler.handleError(this, rc);
        CommonTrace.exit(trace);
    }

    /**
     * Consecutive pool texts: poolTexts(9620, 5) yields ids 9620, 9621, 9622, 9623 and 9624.
     */
    private static Vector poolTexts(int firstId, int count)
    {
        Vector v = new Vector();
        for (int i = 0; i < count; i++)
            v.addElement(DVWStringPool.get(firstId + i));
        return v;
    }

    /** two labelled fields, Add and Remove, and the list of the page */
    private JPanel page(int p, int label1, JComponent field1, int label2, JComponent field2)
    {
        VariableGridLayout gl = new VariableGridLayout(0, 2, 5, 5);
        gl.setColumnExpandable(1);
        JPanel fields = new JPanel(gl);
        int[] labels = {label1, label2};
        JComponent[] components = {field1, field2};
        for (int i = 0; i < 2; i++)
        {
            JLabel label = new JLabel(DVWStringPool.get(labels[i]));
            label.setDisplayedMnemonic(DVWStringPool.getMnemonic(labels[i]));
            label.setLabelFor(components[i]);
            fields.add(label);
            fields.add(components[i]);
        }
        // Buttons are stored by page, so actionPerformed finds the page by comparing the event
        // source.
        addButtons[p] = new JButton(DVWStringPool.get(9629));
        removeButtons[p] = new JButton(DVWStringPool.get(9604));
        addButtons[p].setMnemonic(DVWStringPool.getMnemonic(9629));
        removeButtons[p].setMnemonic(DVWStringPool.getMnemonic(9604));
        addButtons[p].addActionListener(this);
        removeButtons[p].addActionListener(this);
        JPanel buttons = new JPanel();
        buttons.add(addButtons[p]);
        buttons.add(removeButtons[p]);
        fields.add(new JLabel());
        fields.add(buttons);
        lists[p] = new JList(texts[p]);
        JPanel panel = new JPanel(new BorderLayout());
        panel.add("North", fields);
        panel.add("Center", new JScrollPane(lists[p]));
        return panel;
    }

    /** adds an entry to page p, shown as "first: second" */
    private void add(int p, String first, String second, Object value0, Object value1)
    {
        String text = MessageFormat.format(DVWStringPool.get(9628), new Object[] {first, second});
        // Duplicates are found by shown text alone. For example, the same frequency and start to
        // the minute, or the same link type and target name, is kept once, and the later values
        // are dropped.
        if (texts[p].contains(text))
            return;
        texts[p].addElement(text);
        values[p].addElement(new Object[] {value0, value1});
    }

    private VWRC load()
    {
        DDDSchedule schedule = new DDDSchedule();
        VWRC rc;
        // The loop runs while the code is 0; resetIfEndOfList then clears the end-of-list code, so
        // only a real error stays in rc.
        for (rc = schedule.listFirstByObject(id); rc.getCode() == 0; rc = schedule.listNext())
        {
            storedIds.addElement(schedule.getDIRId());
            add(0, DVWStringPool.get(9620 + schedule.getFrequency()), dateFormat.format(schedule.getStart()),
                schedule.getStart(), new Integer(schedule.getFrequency()));
        }
        rc.resetIfEndOfList();
        // One listing per link type 0 to 2, through linkRelations[type], stopping at the first
        // error.
        for (int type = 0; type < 3 && !rc.hasError(); type++)
        {
            Vector ids = new Vector();
            Vector names = new Vector();
            rc = (isProcess ? (DDDDIRBase)new DDDProcess() : new DDDBusinessView()).listIdsAndNames(
                     DDDBusinessView.linkRelations[type], id, true, ids, names);
            for (int i = 0; i < ids.size(); i++)
                add(1, DVWStringPool.get(9625 + type), (String)names.elementAt(i), new Integer(type), ids.elementAt(i));
        }
        // A separate vector, so Remove and Add on page 1 do not change what save must take away.
        storedLinks = (Vector)values[1].clone();
        DDDNotification notification = new DDDNotification();
        // Notifications are read only if the schedules and links loaded without error.
        if (!rc.hasError())
        {
            for (rc = notification.listFirstByObject(id); rc.getCode() == 0; rc = notification.listNext())
            {
                storedIds.addElement(notification.getDIRId());
                add(2, DVWStringPool.get(9625 + notification.getOutcome()), notification.getName(),
                    new Integer(notification.getOutcome()), notification.getName());
            }
            rc.resetIfEndOfList();
        }
        return rc;
    }

    public void actionPerformed(ActionEvent e)
    {
        for (int p = 0; p < 3; p++)
        {
            int selected = lists[p].getSelectedIndex();
            // Only the page whose Remove button fired loses its selected entry; with nothing
            // selected (index -1), nothing is removed.
            if (e.getSource() == removeButtons[p] && selected >= 0)
            {
                texts[p].removeElementAt(selected);
                values[p].removeElementAt(selected);
            }
        }
        if (e.getSource() == addButtons[0])
        {
            Timestamp start = null;
            try
            {
                // A text that does not match the pattern throws, which leaves start null.
                start = new Timestamp(dateFormat.parse(startField.getText().trim()).getTime());
            }
            catch (java.text.ParseException x)
            {
            }
            // a schedule without a start is refused
            if (start == null)
                new MessageDialog(this, 16L, "", DVWStringPool.get(9630), null, true);
            else
                add(0, (String)frequencyBox.getSelectedItem(), dateFormat.format(start),
                    start, new Integer(frequencyBox.getSelectedIndex()));
        }
        else if (e.getSource() == addButtons[1] && targetBox.getSelectedIndex() >= 0)
            add(1, (String)linkTypeBox.getSelectedItem(), (String)targetBox.getSelectedItem(),
                new Integer(linkTypeBox.getSelectedIndex()), targetIds.elementAt(targetBox.getSelectedIndex()));
        else if (e.getSource() == addButtons[2] && notifyField.getText().trim().length() > 0)
            add(2, (String)outcomeBox.getSelectedItem(), notifyField.getText().trim(),
                new Integer(outcomeBox.getSelectedIndex()), notifyField.getText().trim());
        else
            super.actionPerformed(e);
    }

    /** replaces the stored schedules, links and notifications by those of the lists */
    protected VWRC save()
    {
        CommonTrace trace = null;
        if (CommonTrace.isTrace())
            trace = CommonTrace.create("zallatec", "ScheduleDialog", this, "save()");

        VWRC rc = new VWRC();
        // Every stored schedule and notification is destroyed, unchanged ones included; the first
        // failure stops this loop and every later one.
        for (int i = 0; i < storedIds.size() && !rc.hasError(); i++)
            rc = DDDDIRBase.destroyId((DDDDIRId)storedIds.elementAt(i), false);
        for (int i = 0; i < values[0].size() && !rc.hasError(); i++)
        {
            Object[] v = (Object[])values[0].elementAt(i);
            DDDSchedule schedule = new DDDSchedule();
            schedule.setObjectId(id);
            schedule.setStart((Timestamp)v[0]);
            schedule.setFrequency(((Integer)v[1]).intValue());
            rc = schedule.create();
        }
        for (int i = 0; i < values[2].size() && !rc.hasError(); i++)
        {
            Object[] v = (Object[])values[2].elementAt(i);
            DDDNotification notification = new DDDNotification();
            notification.setObjectId(id);
            notification.setOutcome(((Integer)v[0]).intValue());
            notification.setName((String)v[1]);
            rc = notification.create();
        }
        // One loop over both lists: indexes below storedLinks.size() remove a stored link, and the
        // rest add values[1] at i - storedLinks.size(). With 2 stored links and 3 listed, i 0 and
        // 1 remove, and i 2, 3 and 4 add entries 0, 1 and 2.
        for (int i = 0; i < storedLinks.size() + values[1].size() && !rc.hasError(); i++)
        {
            boolean stored = i < storedLinks.size();
            Object[] v = (Object[])(stored ? storedLinks.elementAt(i) : values[1].elementAt(i - storedLinks.size()));
            String relation = DDDBusinessView.linkRelations[((Integer)v[0]).intValue()];
            rc = stored ? DDDDIRBase.removeRelationship(relation, id, (DDDDIRId)v[1])
                        : DDDDIRBase.addRelationship(relation, id, (DDDDIRId)v[1]);
        }
        // Returns the first failing code, or a clear rc when every call succeeded.
        return (VWRC)CommonTrace.exit(trace, rc);
    }
}

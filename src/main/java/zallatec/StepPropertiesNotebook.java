package zallatec;

import com.ibm.db2.tools.common.CommonDialog;
import com.ibm.db2.tools.common.CommonTrace;
import com.ibm.db2.tools.common.VariableGridLayout;

import common.CommonTabbedPane;
import common.DefaultCTListener;
import common.ErrorHandler;
import common.LockAdapter;
import common.PanelChangeListener;

import zallatec_com.VWRC;

import zallatec_ddd.DDDBusinessView;
import zallatec_ddd.DDDCommandThread;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import navigator.NavAction;
import navigator.NavObject;

/**
 * The properties notebook of a step: a General page (name, description, administrator) and the
 * pages of the step's bean type (SQL update: its statement; replication: the row filter; DB2 UDB
 * load: the LOAD statement). The pages get the bean and fetch their data on a DDDCommandThread,
 * after the step has prepared the bean, then show it; they are told as they are shown and
 * hidden. OK and Apply are enabled while every page can save, Apply only after a change; they
 * save the pages into the bean and store the step with the bean's parameters through its
 * program. Closing shuts the pages down.
 */
public class StepPropertiesNotebook extends CommonDialog implements PanelChangeListener, DocumentListener, PropertyChangeListener, ChangeListener
{
    private Step step;
    private VWBean bean;
    private CommonTabbedPane tabs = new CommonTabbedPane();
    /** the pages of the bean type, tab i + 1 */
    private Vector pages = new Vector();
    private JTextField name = new JTextField(30);
    private JTextField description = new JTextField(30);
    private JTextField contact = new JTextField(30);
    private JTextArea loadStatement = null;
    private JButton apply = new JButton(DVWStringPool.get(9800));
    private boolean fetched = false;
    private boolean changed = false;
    /** the page shown; null for the others */
    private DWCPropertiesPage shown = null;

    public StepPropertiesNotebook(JFrame frame, Step step)
    {
        super(frame, DVWStringPool.get(5) + step.getName(), false, 14L);
        this.step = step;
        bean = step.getBean();

        VariableGridLayout gl = new VariableGridLayout(0, 2, 5, 5);
        gl.setColumnExpandable(1);
        JPanel grid = new JPanel(gl);
        grid.setBorder(new EmptyBorder(10, 10, 10, 10));
        addRow(grid, 9522, name);
        addRow(grid, 9501, description);
        addRow(grid, 9609, contact);
        name.setText(step.getName());
        description.setText(bean.getDescription());
        contact.setText(bean.getAdminContact());
        JPanel general = new JPanel(new BorderLayout());
        general.add(grid, BorderLayout.NORTH);
        tabs.addTab(DVWStringPool.get(594), general);
        if (bean instanceof SQLUpdStep)
            addPage(new SQLUpdStmtPanel(), 9801);
        else if (bean instanceof ReplicationStepBean)
            addPage(new DWCRowFilterPanel(bean instanceof StagingTable), 9802);
        else if (bean instanceof DB2UDBProgramBean)
        {
            loadStatement = new JTextArea(8, 50);
            loadStatement.setEditable(false);
            loadStatement.setLineWrap(true);
            tabs.addTab(DVWStringPool.get(9803), new JScrollPane(loadStatement));
        }
        tabs.addChangeListener(this);
        setClient(tabs);

        apply.setMnemonic(DVWStringPool.getMnemonic(9800));
        apply.setActionCommand("Apply");
        putButton("Apply", apply);
        buttonPanel.add(apply, 1);
        addButtonsActionListener(this);
        setDefaultButton(2L);
        updateButtons();
        pack();

        name.getDocument().addDocumentListener(this);
        description.getDocument().addDocumentListener(this);
        contact.getDocument().addDocumentListener(this);
        bean.addPropertyChangeListener(this);

        Runnable show = new Runnable()
        {
            public void run()
            {
                populate();
            }
        };
        DDDCommandThread fetch = new DDDCommandThread(new DefaultCTListener(this, false, show, show, show), this)
        {
            public void doWork()
            {
                VWRC rc = new VWRC();
                StepPropertiesNotebook.this.step.prepareBean(bean, rc, 3);
                rc.addContext(bean.validateData(0));
                for (int i = 0; i < pages.size(); i++)
                    rc.addContext(page(i).fetchData());
                setResult(rc);
            }
        };
        fetch.setProgressMsg(DVWStringPool.get(75));
        fetch.start();
    }

    private static void addRow(JPanel grid, int labelId, JComponent c)
    {
        JLabel label = new JLabel(DVWStringPool.get(labelId));
        label.setDisplayedMnemonic(DVWStringPool.getMnemonic(labelId));
        label.setLabelFor(c);
        grid.add(label);
        grid.add(c);
    }

    private void addPage(DWCPropertiesPage page, int titleId)
    {
        page.setBean(bean);
        page.addPanelChangeListener(this);
        pages.addElement(page);
        tabs.addTab(DVWStringPool.get(titleId), (Component)page);
    }

    private DWCPropertiesPage page(int i)
    {
        return (DWCPropertiesPage)pages.elementAt(i);
    }

    /** shows the fetched data (unless the notebook was closed meanwhile) */
    private void populate()
    {
        if (!isDisplayable())
            return;
        for (int i = 0; i < pages.size(); i++)
            page(i).populateControlsWithFetchedData();
        fetched = true;
        showSaved();
    }

    /** the load statement and the page shown as the bean now has them; nothing changed since */
    private void showSaved()
    {
        if (loadStatement != null)
            loadStatement.setText(((DB2UDBProgramBean)bean).getUIModel().getScriptStatement());
        changed = false;
        stateChanged(null);
        updateButtons();
    }

    /** tells the page hidden and the page shown */
    public void stateChanged(ChangeEvent e)
    {
        if (!fetched)
            return;
        if (shown != null)
            shown.notifyPageChanged(false);
        int i = tabs.getSelectedIndex() - 1;
        shown = i >= 0 && i < pages.size() ? page(i) : null;
        if (shown != null)
            shown.notifyPageChanged(true);
    }

    public void panelChanged()
    {
        if (!fetched)
            return;
        changed = true;
        updateButtons();
    }

    private void updateButtons()
    {
        boolean able = fetched && name.getText().trim().length() > 0;
        for (int i = 0; able && i < pages.size(); i++)
            able = !page(i).isAbleToSave().hasError();
        getButton(2L).setEnabled(able);
        apply.setEnabled(able && changed);
    }

    public void changedUpdate(DocumentEvent e)
    {
        panelChanged();
    }

    public void insertUpdate(DocumentEvent e)
    {
        panelChanged();
    }

    public void removeUpdate(DocumentEvent e)
    {
        panelChanged();
    }

    public void propertyChange(PropertyChangeEvent evt)
    {
        panelChanged();
    }

    public void actionPerformed(ActionEvent e)
    {
        if ("OK".equals(e.getActionCommand()))
        {
            if (save())
                close();
        }
        else if ("Apply".equals(e.getActionCommand()))
            save();
        else
            super.actionPerformed(e);
    }

    /**
     * Saves the pages into the bean, then stores the step: its general values, its parameters
     * through its program. An error is shown and the notebook stays as it is.
     */
    private boolean save()
    {
        CommonTrace trace = null;
        if (CommonTrace.isTrace())
            trace = CommonTrace.create("zallatec", "StepPropertiesNotebook", this, "save()");

        VWRC rc = new VWRC();
        for (int i = 0; i < pages.size(); i++)
            rc.addContext(page(i).saveData());
        DDDBusinessView ddd = (DDDBusinessView)step.getDDDObject();
        if (!rc.hasError())
        {
            ddd.setName(name.getText().trim());
            ddd.setDescription(description.getText());
            ddd.setContact(contact.getText());
            Program program = step.getProgram();
            if (program != null)
                rc.addContext(program.saveParms(step, bean.params));
            if (!rc.hasError())
                rc.addContext(ddd.update());
        }
        if (rc.hasError())
        {
            ErrorHandler.handleError(this, rc);
            return CommonTrace.exit(trace, false);
        }
        step.setName(ddd.getName());
        setTitle(DVWStringPool.get(5) + step.getName());
        bean.setDescription(description.getText());
        bean.setAdminContact(contact.getText());
        bean.changed = false;
        showSaved();
        return CommonTrace.exit(trace, true);
    }

    public void windowClosed(WindowEvent e)
    {
        bean.removePropertyChangeListener(this);
        for (int i = 0; i < pages.size(); i++)
            page(i).shutdown();
        pages.removeAllElements();
    }

    /**
     * The Properties action of a step's popup (in the navigator, where the step is shown as a
     * ProgramProcessStep, and in the process modeler): opens the step's notebook while holding a
     * lock on the step.
     */
    public static class PropertiesAction extends NavAction
    {
        public PropertiesAction(String name)
        {
            super(name);
        }

        public void actionPerformed(ActionEvent evt, NavObject obj, NavObject[] selectedObjs, JFrame frame)
        {
            Step step = obj instanceof ProgramProcessStep ? ((ProgramProcessStep)obj).getStep() : (Step)obj;
            LockAdapter lock = LockAdapter.lockObject(step, 2, frame);
            if (lock != null)
            {
                StepPropertiesNotebook notebook = new StepPropertiesNotebook(frame, step);
                notebook.setVisible(true);
                lock.releaseLockWhenClosed(notebook);
            }
        }
    }
}

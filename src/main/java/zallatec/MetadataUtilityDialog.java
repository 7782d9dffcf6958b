package zallatec;

import com.ibm.db2.tools.common.AssistField;
import com.ibm.db2.tools.common.CommonDialog;
import com.ibm.db2.tools.common.CommonTrace;
import com.ibm.db2.tools.common.VariableGridLayout;

import common.CommandThreadListener;
import common.ErrorHandler;
import common.MessageDialog;

import zallatec_com.VWRC;

import zallatec_ddd.DDDCommandThread;
import zallatec_ddd.DDDProcess;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.io.File;
import java.text.MessageFormat;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import navigator.NavigatorRegistry;
import navigator.ToolsSettings;

/**
 * What the metadata export, import and publish dialogs share: a file field, OK enabled while the
 * dialog is complete, and OK running the dialog's utility, a program of its own. Its command
 * comes from the tools settings; its first argument is the output or log file. A return code
 * other than 0 is shown as an error and the dialog stays open.
 */
public class MetadataUtilityDialog extends CommonDialog
    implements DocumentListener, ListSelectionListener, CommandThreadListener
{
    protected Warehouse warehouse;
    protected AssistField fileField = new AssistField();
    private JPanel panel = new JPanel();
    private String utility;
    /** true for a file to import: it must exist, the log goes beside it, the navigator refreshes */
    private boolean importFile;
    private String outputFile;

    MetadataUtilityDialog(JFrame frame, String title, Warehouse warehouse, String utility,
                          int fileLabel, boolean importFile)
    {
        super(frame, title, false, 14L);
        this.warehouse = warehouse;
        this.utility = utility;
        this.importFile = importFile;
        VariableGridLayout gl = new VariableGridLayout(0, 2, 5, 5);
        gl.setColumnExpandable(1);
        panel.setLayout(gl);
        panel.setBorder(new EmptyBorder(5, 5, 5, 5));
        fileField.setColumns(30);
        fileField.getDocument().addDocumentListener(this);
        addField(fileLabel, fileField);
        setClient(panel);
        addButtonsActionListener(this);
        setDefaultButton(2L);
        getButton(2L).setEnabled(false);
        setDefaultFocusComponent(fileField);
    }

    /** adds a row: the label (a pool text) and its field */
    protected void addField(int labelId, Component field)
    {
        JLabel label = new JLabel(DVWStringPool.get(labelId));
        label.setDisplayedMnemonic(DVWStringPool.getMnemonic(labelId));
        label.setLabelFor(field);
        panel.add(label);
        panel.add(field instanceof JList ? new JScrollPane(field) : field);
    }

    /** adds the list of the warehouse's processes, of which several may be chosen */
    protected JList addProcessList()
    {
        Vector ids = new Vector();
        Vector names = new Vector();
        VWRC rc = new DDDProcess().listIdsAndNames(null, null, true, ids, names);
        if (rc.hasError())
            ErrorHandler.handleError(this, rc);
        JList list = new JList(names);
        list.addListSelectionListener(this);
        addField(10106, list);
        return list;
    }

    /** true when OK may run the utility: a file name is given */
    protected boolean isComplete()
    {
        return fileField.getText().trim().length() > 0;
    }

    /** the utility's arguments after its files */
    protected Vector getArguments()
    {
        return new Vector();
    }

    public void insertUpdate(DocumentEvent e)
    {
        getButton(2L).setEnabled(isComplete());
    }

    public void removeUpdate(DocumentEvent e)
    {
        insertUpdate(e);
    }

    public void changedUpdate(DocumentEvent e)
    {
        insertUpdate(e);
    }

    public void valueChanged(ListSelectionEvent e)
    {
        insertUpdate(null);
    }

    /** OK runs the utility off the Swing thread; a file to import must exist first. */
    public void actionPerformed(ActionEvent e)
    {
        if (!"OK".equals(e.getActionCommand()))
        {
            super.actionPerformed(e);
            return;
        }
        CommonTrace trace = null;
        if (CommonTrace.isTrace())
            trace = CommonTrace.create("zallatec", "MetadataUtilityDialog", this, "actionPerformed(ActionEvent e)", new Object[] {e});

        outputFile = fileField.getText().trim();
        final Vector args = getArguments();
        if (importFile)
        {
            if (!new File(outputFile).isFile())
            {
                new MessageDialog(this, 16L, getTitle(), MessageFormat.format(DVWStringPool.get(10103), new Object[] {outputFile}), null, true);
                CommonTrace.exit(trace);
                return;
            }
            args.insertElementAt(outputFile, 0);
            outputFile = outputFile + ".log";
        }
        args.insertElementAt(outputFile, 0);
        getButton(2L).setEnabled(false);
        new DDDCommandThread(this, this)
        {
            public VWRC executeCommand()
            {
                return runUtility(utility, args);
            }
        }.start();
        CommonTrace.exit(trace);
    }

    public void commandThreadSuccess(Object result)
    {
        new MessageDialog(this, 0L, getTitle(), MessageFormat.format(DVWStringPool.get(10102), new Object[] {outputFile}), null, true);
        if (importFile)
            warehouse.refresh();
        close();
    }

    public void commandThreadWarning(Object result)
    {
    }

    public void commandThreadFailure(Object result)
    {
        ErrorHandler.handleError(this, (VWRC)result);
        insertUpdate(null);
    }

    /**
     * Runs the utility's program with the arguments and waits for its end. The command is the
     * utility's tools setting, else the stand-in run by this Java with the class path it was
     * loaded from. A return code other than 0 gives 7110 with that code as secondary code.
     */
    public static VWRC runUtility(String utility, Vector args)
    {
        CommonTrace trace = null;
        if (CommonTrace.isTrace())
            trace = CommonTrace.create("zallatec", "MetadataUtilityDialog", "runUtility(String utility, Vector args)", new Object[] {utility, args});

        VWRC rc = new VWRC();
        Vector command = new Vector();
        String setting = ((ToolsSettings)NavigatorRegistry.getSingleInstance().getTool(7)).getWarehouseCenterUtilityCommand(utility);
        int code;
        try
        {
            if (setting == null)
            {
                command.addElement(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java");
                command.addElement("-cp");
                command.addElement(new File(utilities.MetadataUtility.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath());
                command.addElement("utilities.MetadataUtility");
                command.addElement(utility);
            }
            for (StringTokenizer st = new StringTokenizer(setting == null ? "" : setting); st.hasMoreTokens(); )
                command.addElement(st.nextToken());
            command.addAll(args);
            code = new ProcessBuilder(command).inheritIO().start().waitFor();
        }
        catch (Exception e)
        {
            CommonTrace.catchBlock(trace);
            code = -1;
            rc.setSystemMessage(e.getMessage(), true);
        }
        if (code != 0)
        {
            rc.setCode(7110);
            rc.setSecondaryCode(code);
            rc.addMessageText(MessageFormat.format(DVWStringPool.get(10101), new Object[] {String.valueOf(code)}));
        }
        return (VWRC)CommonTrace.exit(trace, rc);
    }
}

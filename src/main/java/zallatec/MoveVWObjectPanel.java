package zallatec;

import common.PanelChangeListener;

import zallatec_com.VWRC;

import zallatec_ddd.DDDBusinessView;
import zallatec_ddd.DDDDIRId;
import zallatec_ddd.DDDProcess;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Panel that picks the process the objects go to. Information is missing while no process is
 * chosen. Each change of an entry is told to the panel change listeners.
 */
public class MoveVWObjectPanel extends JPanel implements ActionListener, DocumentListener
{
    protected VWObject obj;
    protected String targetLabel;
    protected String newNameLabel;
    protected JComboBox locations = new JComboBox();
    private Vector listeners = new Vector();

    /** obj is where the objects are now */
    public MoveVWObjectPanel(VWObject obj, Vector locations, String targetLabel, String newNameLabel)
    {
        super(new GridLayout(0, 1, 0, 4));
        this.obj = obj;
        this.targetLabel = targetLabel;
        this.newNameLabel = newNameLabel;
    }

    public void buildPanel()
    {
        JLabel label = new JLabel(targetLabel);
        label.setLabelFor(locations);
        add(label);
        add(locations);
        locations.addActionListener(this);
    }

    public void addPanelChangeListener(PanelChangeListener listener)
    {
        listeners.addElement(listener);
    }

    protected void changed()
    {
        for (int i = 0; i < listeners.size(); i++)
            ((PanelChangeListener)listeners.elementAt(i)).panelChanged();
    }

    public void actionPerformed(ActionEvent e)
    {
        changed();
    }

    public void insertUpdate(DocumentEvent e)
    {
        changed();
    }

    public void removeUpdate(DocumentEvent e)
    {
        changed();
    }

    public void changedUpdate(DocumentEvent e)
    {
        changed();
    }

    public VWObject getSelectedObject()
    {
        return (VWObject)locations.getSelectedItem();
    }

    public boolean missingInfo()
    {
        return getSelectedObject() == null;
    }

    /**
     * Reads the processes (for a move, those other than the business view, where the objects
     * are) off the Swing thread; the panel shows them afterwards.
     */
    public VWRC initPanelData(DDDBusinessView businessView)
    {
        Vector ids = new Vector();
        Vector names = new Vector();
        VWRC rc = new DDDProcess().listIdsAndNames(null, null, true, ids, names);
        final Vector processes = new Vector();
        for (int i = 0; i < ids.size(); i++)
        {
            if (this instanceof CopyVWObjectPanel || !ids.elementAt(i).equals(businessView.getDIRId()))
            {
                Process process = new Process(obj.getWarehouse(), (String)names.elementAt(i));
                process.setDirID((DDDDIRId)ids.elementAt(i));
                processes.addElement(process);
            }
        }
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                setAvailableLocations(processes);
            }
        });
        return rc;
    }

    /** the processes to choose from; none is chosen */
    public void setAvailableLocations(Vector locations)
    {
        this.locations.setModel(new DefaultComboBoxModel(locations));
        this.locations.setSelectedItem(null);
    }

    public void setInitialFocus()
    {
        locations.requestFocusInWindow();
    }
}

package zallatec;

import common.PanelChangeListener;

import zallatec_com.VWRC;

import zallatec_ddd.DDDBusinessView;

import java.util.Vector;

import javax.swing.JPanel;

/**
 * Panel that picks the new location of the objects being moved.
 */
public class MoveVWObjectPanel extends JPanel
{
    // PENDING modeler
    public MoveVWObjectPanel(VWObject obj, Vector locations, String targetLabel, String newNameLabel)
    {
    }

    // PENDING modeler
    public void buildPanel()
    {
    }

    // PENDING modeler
    public void addPanelChangeListener(PanelChangeListener listener)
    {
    }

    // PENDING modeler
    public VWObject getSelectedObject()
    {
        return null;
    }

    // PENDING modeler
    public boolean missingInfo()
    {
        return false;
    }

    // PENDING modeler
    public VWRC initPanelData(DDDBusinessView businessView)
    {
        return new VWRC();
    }

    // PENDING modeler
    public void setAvailableLocations(Vector locations)
    {
    }

    // PENDING modeler
    public void setInitialFocus()
    {
    }
}

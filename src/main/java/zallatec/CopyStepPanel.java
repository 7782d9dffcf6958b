/*
 * Adds two controls to the copy panel: a check box for also copying the step's target table, and a
 * combo box of warehouse targets to copy it into. initPanelData reads the targets on the calling
 * thread and passes them to the combo box later, on the Swing event thread. missingInfo reports
 * the panel incomplete while the box is checked and no target is picked.
 */
package zallatec;

import zallatec_com.VWRC;

import zallatec_ddd.DDDBusinessView;

import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.SwingUtilities;

/**
 * Copy panel for steps: also offers to copy the step's target table into a warehouse target,
 * which is then needed.
 */
public class CopyStepPanel extends CopyVWObjectPanel
{
    JCheckBox copyTarget = new JCheckBox(DVWStringPool.get(9713));
    JComboBox targets = new JComboBox();

    public CopyStepPanel(VWObject obj, Vector locations, String targetLabel, String newNameLabel, String targetTableLabel)
    {
        super(obj, locations, targetLabel, newNameLabel);
    }

    public void buildPanel()
    {
        super.buildPanel();
        add(copyTarget);
        add(targets);
        // Both controls send their action events to this panel.
        copyTarget.addActionListener(this);
        targets.addActionListener(this);
    }

    public boolean isCopyTargetSelected()
    {
        return copyTarget.isSelected();
    }

    public Target getSelectedTarget()
    {
        return (Target)targets.getSelectedItem();
    }

    public void setAvailableTargets(Vector targets)
    {
        this.targets.setModel(new DefaultComboBoxModel(targets));
    }

    public void setAllowTargetTableCopy(boolean allow)
    {
        copyTarget.setEnabled(allow);
        // A check stays only while copying is allowed; with allow false the box is disabled and
        // cleared, so isCopyTargetSelected returns false.
        copyTarget.setSelected(copyTarget.isSelected() && allow);
    }

    public boolean missingInfo()
    {
        return super.missingInfo() || isCopyTargetSelected() && getSelectedTarget() == null;
    }

    /** also reads the warehouse targets */
    public VWRC initPanelData(DDDBusinessView businessView)
    {
        VWRC rc = super.initPanelData(businessView);
        final Vector targets = new Vector();
        new Target(obj.getWarehouse(), "").getChildren(targets, null, null);
        // The new model is set through invokeLater, so the combo box is changed only on the Swing
        // event thread.
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                setAvailableTargets(targets);
            }
        });
        return rc;
    }
}

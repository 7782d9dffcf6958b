package zallatec;

import com.ibm.db2.tools.common.CommonDialog;

import common.PanelChangeListener;

import zallatec_ddd.DDDDIRId;

import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JFrame;

/**
 * Dialog that chooses tables: those of the left-hand tree (as the lhs modifier gives them) move
 * to the right-hand tree, which starts with rhsObjects. OK needs an object on the right unless
 * setRequireRHSObjForOK(false).
 */
public class ModelerTableSelDlg extends CommonDialog implements PanelChangeListener
{
    private TableSelectionPanel panel;
    private boolean requireRHSObj = true;

    public ModelerTableSelDlg(JFrame frame, String title, Warehouse warehouse, int selectionType, Vector rhsObjects, DDDDIRId altObjCollId, TableSelectionTreeModifier lhsModifier, TableSelectionTreeModifier rhsModifier, String lhsLabel, String rhsLabel)
    {
        super(frame, title, false, 14L);
        panel = new TableSelectionPanel(lhsModifier, rhsObjects, lhsLabel, rhsLabel);
        panel.getSlosh().listener = this;
        addButtonsActionListener(this);
        setClient(panel);
        setSize(600, 400);
        setLocationRelativeTo(frame);
        panelChanged();
    }

    public void setRequireRHSObjForOK(boolean require)
    {
        requireRHSObj = require;
        panelChanged();
    }

    public void panelChanged()
    {
        getButton(2L).setEnabled(!requireRHSObj || !panel.getSelectedItems().isEmpty());
    }

    public void addOkButtonListener(ActionListener listener)
    {
        getButton(2L).addActionListener(listener);
    }

    public TableSelectionPanel getTablePanel()
    {
        return panel;
    }
}

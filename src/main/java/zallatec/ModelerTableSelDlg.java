package zallatec;

import com.ibm.db2.tools.common.CommonDialog;

import zallatec_ddd.DDDDIRId;

import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JFrame;

public class ModelerTableSelDlg extends CommonDialog
{
    // PENDING modeler
    public ModelerTableSelDlg(JFrame frame, String title, Warehouse warehouse, int selectionType, Vector rhsObjects, DDDDIRId altObjCollId, TableSelectionTreeModifier lhsModifier, TableSelectionTreeModifier rhsModifier, String lhsLabel, String rhsLabel)
    {
        super(frame, title, false, 14L);
    }

    // PENDING modeler
    public void setRequireRHSObjForOK(boolean require)
    {
    }

    // PENDING modeler
    public void addOkButtonListener(ActionListener listener)
    {
    }

    // PENDING modeler
    public TableSelectionPanel getTablePanel()
    {
        return null;
    }
}

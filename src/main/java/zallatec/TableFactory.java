/*
 * Lists the warehouse's data resources, drops those the process canvas already shows, and offers
 * the rest in a drop-down input dialog. The one the user picks becomes a new node on the canvas.
 */
package zallatec;

import zallatec_com.VWRC;

import zallatec_ddd.DDDDataResource;

import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.JOptionPane;

/**
 * The table tool: a click asks which table, view or file of the warehouse, not shown yet, the
 * process gets there.
 */
public class TableFactory extends ModelerTool
{
    private Warehouse warehouse;
    private String processName;
    private ModelerFrame parentFrame;

    public TableFactory(Warehouse warehouse, ModelerCanvas canvas, String processName, ModelerFrame parentFrame)
    {
        super(DVWStringPool.get(9709), VWObject.getIcon("images/table.gif"));
        this.warehouse = warehouse;
        this.processName = processName;
        this.parentFrame = parentFrame;
    }

    protected void place()
    {
        Vector drs = new Vector();
        Vector shown = new Vector();
        DDDDataResource d = new DDDDataResource();
        // The cursor starts unfiltered and stops at the first nonzero code, whatever its cause;
        // createSubClassfromDR wraps each row in a subclass.
        for (VWRC rc = d.listFirstRelated(null, null); rc.getCode() == 0; rc = d.listNext())
            drs.addElement(DataResource.createSubClassfromDR(warehouse, d, rc));
        ((ProcessNetworkModel)canvas.getModel()).getStepAndDataNodes(new Vector(), shown);
        // The process name fills placeholder {0} of the prompt. A cancelled dialog returns null,
        // so the check below places nothing.
        Object dr = JOptionPane.showInputDialog(parentFrame, MessageFormat.format(DVWStringPool.get(9711), new Object[] {processName}),
                                                label, JOptionPane.QUESTION_MESSAGE, null, VWObject.vectorSubtract(drs, shown).toArray(), null);
        if (dr != null)
            canvas.createNodeFor((VWObject)dr);
    }
}

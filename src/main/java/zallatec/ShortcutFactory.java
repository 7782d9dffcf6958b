/*
 * Offers, as shortcuts, the listed business views that have no node yet in this canvas, and hands
 * the one picked to an edit-process action on the modeler frame.
 */
package zallatec;

import zallatec_ddd.DDDBusinessView;
import zallatec_ddd.DDDDIRId;

import java.util.Vector;

import javax.swing.JOptionPane;

/**
 * The shortcut tool: a click asks for a step of another process and shows it there as a
 * shortcut.
 */
public class ShortcutFactory extends ModelerTool
{
    private Warehouse warehouse;
    private ModelerFrame parentFrame;

    public ShortcutFactory(Warehouse warehouse, ModelerCanvas canvas, Process process, ModelerFrame parentFrame)
    {
        super(DVWStringPool.get(9710), VWObject.getIcon("images/shortcut.gif"));
        this.warehouse = warehouse;
        this.parentFrame = parentFrame;
    }

    /**
     * Each listed business view becomes a Step carrying its directory id and is offered only when
     * the canvas model has no node for it; a canceled dialog returns null and nothing happens,
     * otherwise parentFrame must be a ProcessModelerFrame, as it is cast to one.
     */
    protected void place()
    {
        Vector ids = new Vector();
        Vector names = new Vector();
        Vector shortcuts = new Vector();
        new DDDBusinessView().listIdsAndNames(null, null, true, ids, names);
        for (int i = 0; i < ids.size(); i++)
        {
            Step step = new Step(warehouse, (String)names.elementAt(i));
            step.setDirID((DDDDIRId)ids.elementAt(i));
            if (((ProcessNetworkModel)canvas.getModel()).nodeFor(step) == null)
                shortcuts.addElement(new StepShortcut(step));
        }
        Object shortcut = JOptionPane.showInputDialog(parentFrame, DVWStringPool.get(9712), label, JOptionPane.QUESTION_MESSAGE,
                                                      null, shortcuts.toArray(), null);
        if (shortcut != null)
        {
            EditProcessAction action = new EditProcessAction(label);
            action.f = (ProcessModelerFrame)parentFrame;
            action.selectThis((StepShortcut)shortcut);
        }
    }
}

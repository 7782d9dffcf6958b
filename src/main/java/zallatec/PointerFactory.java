package zallatec;

import com.ibm.jgraph.GraphicObject;

import java.awt.Point;
import java.awt.event.MouseEvent;

/**
 * The pointer: a press selects the node under the mouse (with Shift or Ctrl, adds it to the
 * selection or takes it out), a drag moves the selected nodes, the popup trigger shows the
 * node's actions.
 */
public class PointerFactory extends ModelerTool
{
    private Point last;
    private boolean moved;

    public PointerFactory(ModelerCanvas canvas)
    {
        super(DVWStringPool.get(9706), VWObject.getIcon("images/pointer.gif"));
    }

    protected void pressed(MouseEvent e, Point p)
    {
        GraphicObject node = canvas.nodeAt(p);
        boolean add = e.isShiftDown() || e.isControlDown();
        if (node == null || !add && !canvas.selection.contains(node))
            canvas.selection.removeAllElements();
        if (node != null && add && canvas.selection.contains(node))
            canvas.selection.removeElement(node);
        else if (node != null && !canvas.selection.contains(node))
            canvas.selection.addElement(node);
        if (node != null)
            canvas.frame.setStepName(node.getLabel());
        last = p;
        moved = false;
        canvas.repaint();
        if (node != null && e.isPopupTrigger())
            canvas.showPopup(node, e);
    }

    protected void dragged(MouseEvent e, Point p)
    {
        for (int i = 0; i < canvas.selection.size(); i++)
            ((GraphicObject)canvas.selection.elementAt(i)).bounds.translate(p.x - last.x, p.y - last.y);
        moved |= !canvas.selection.isEmpty();
        last = p;
        canvas.repaint();
    }

    protected void released(MouseEvent e, Point p)
    {
        if (moved)
            canvas.setGuiPosChanged();
        if (canvas.nodeAt(p) != null && e.isPopupTrigger())
            canvas.showPopup(canvas.nodeAt(p), e);
    }
}

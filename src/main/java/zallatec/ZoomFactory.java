package zallatec;

import java.awt.Point;
import java.awt.event.MouseEvent;

/**
 * The zoom: a click on the canvas shows the diagram larger, a click with Shift smaller.
 */
public class ZoomFactory extends ModelerTool
{
    public ZoomFactory(Warehouse warehouse, ModelerCanvas canvas)
    {
        super(DVWStringPool.get(9707), VWObject.getIcon("images/zoom.gif"));
    }

    protected void pressed(MouseEvent e, Point p)
    {
        canvas.zoom *= e.isShiftDown() ? 0.8 : 1.25;
        canvas.revalidate();
        canvas.repaint();
    }
}

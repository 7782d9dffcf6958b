package zallatec;

import com.ibm.jgraph.GraphicObject;

import common.ErrorHandler;

import zallatec_com.VWRC;

import java.awt.Cursor;
import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * The common part of the tools of the modeler palette: label and icon, and what a press, drag
 * and release of the mouse on the canvas does. A tool with a link type draws a link of that type
 * from the node pressed to the node released; any other tool places its object where the mouse
 * is pressed.
 */
public class ModelerTool implements ModelerPaletteToolInterface
{
    protected ModelerCanvas canvas;
    protected String label;
    protected ImageIcon icon;
    /** -1, or the links the tool draws: 0 to 2 execution links, 3 data links */
    protected int linkType = -1;
    private GraphicObject from;

    public ModelerTool(String label, ImageIcon icon)
    {
        this.label = label;
        this.icon = icon;
    }

    public String getLabel()
    {
        return label;
    }

    public ImageIcon getImageIcon()
    {
        return icon;
    }

    public Icon getReplacementIcon()
    {
        return null;
    }

    public void select(ModelerCanvas canvas)
    {
        this.canvas = canvas;
        canvas.tool = this;
        canvas.setCursor(Cursor.getPredefinedCursor(linkType < 0 ? Cursor.DEFAULT_CURSOR : Cursor.CROSSHAIR_CURSOR));
    }

    public void deSelect(ModelerCanvas canvas)
    {
        canvas.tool = null;
    }

    /** puts the tool's object at the canvas's last point */
    protected void place()
    {
    }

    protected void pressed(MouseEvent e, Point p)
    {
        canvas.lastPoint = p;
        if (linkType < 0)
            place();
        else
            from = canvas.nodeAt(p);
    }

    protected void dragged(MouseEvent e, Point p)
    {
        canvas.bandFrom = from;
        canvas.bandTo = p;
        canvas.repaint();
    }

    /** a link the model (the step's bean) refuses is not drawn; the user is told why */
    protected void released(MouseEvent e, Point p)
    {
        GraphicObject to = canvas.nodeAt(p);
        canvas.bandFrom = null;
        canvas.repaint();
        if (from != null && to != null)
        {
            VWRC rc = ((ProcessNetworkModel)canvas.getModel()).link(from, to, linkType);
            if (rc.hasError())
                ErrorHandler.handleError(canvas, rc);
        }
        from = null;
    }
}

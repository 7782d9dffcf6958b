package zallatec;

import com.ibm.jgraph.GraphicObject;

import common.Remove;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.event.MouseInputAdapter;

import navigator.NavAction;
import navigator.NavObject;

/**
 * The drawing of a process: its steps and tables as boxes with icon and name at their
 * positions, a shortcut with a dashed border, the links as lines with an arrow in the middle
 * (data links black, success green, failure red, completion blue). The mouse works with the tool
 * the palette chose.
 */
public class ModelerCanvas extends JComponent
{
    private static final Color[] LINK_COLORS = {new Color(0, 150, 0), Color.red, Color.blue, Color.black, Color.black};

    ModelerFrame frame;
    ProcessNetworkModel model;
    ModelerTool tool;
    double zoom = 1;
    /** the selected nodes */
    Vector selection = new Vector();
    /** where the mouse was last pressed: a new node goes there */
    Point lastPoint = new Point(20, 20);
    /** the line a link tool draws while the mouse is dragged */
    GraphicObject bandFrom;
    Point bandTo;

    public ModelerCanvas(ModelerFrame frame, ProcessNetworkModel model)
    {
        this.frame = frame;
        this.model = model;
        model.view = this;
        MouseInputAdapter mouse = new MouseInputAdapter()
        {
            public void mousePressed(MouseEvent e)
            {
                if (tool != null)
                    tool.pressed(e, at(e));
            }

            public void mouseDragged(MouseEvent e)
            {
                if (tool != null)
                    tool.dragged(e, at(e));
            }

            public void mouseReleased(MouseEvent e)
            {
                if (tool != null)
                    tool.released(e, at(e));
            }
        };
        addMouseListener(mouse);
        addMouseMotionListener(mouse);
    }

    /** the point of the diagram under the mouse */
    Point at(MouseEvent e)
    {
        return new Point((int)(e.getX() / zoom), (int)(e.getY() / zoom));
    }

    public Object getModel()
    {
        return model;
    }

    /**
     * Adds a node for the object at the last point pressed and selects it. A step of another
     * process is shown as a shortcut.
     */
    public GraphicObject createNodeFor(VWObject obj)
    {
        if (obj instanceof Step && !(obj instanceof StepShortcut) && obj.getParentObject() != null && !obj.getParentObject().equals(model.process))
        {
            obj = new StepShortcut((Step)obj);
            ((Step)obj).prepareStepForDisplay(model.process);
        }
        GraphicObject node = model.addNode(obj, lastPoint);
        selection.removeAllElements();
        selection.addElement(node);
        return node;
    }

    /** the node of oldStep shows newStep, with the same links */
    public void replaceNode(Step oldStep, Step newStep)
    {
        model.nodeFor(oldStep).userObject = newStep;
        repaint();
    }

    /** nodes were moved: the positions are saved with the model */
    public void setGuiPosChanged()
    {
        model.changed();
    }

    /** the top node at p; null when none */
    GraphicObject nodeAt(Point p)
    {
        for (int i = model.nodes.size() - 1; i >= 0; i--)
        {
            GraphicObject node = (GraphicObject)model.nodes.elementAt(i);
            if (node.bounds.contains(p))
                return node;
        }
        return null;
    }

    /**
     * The popup of the node's object, with the selected objects of its kind. Remove and Remove
     * from Process give way to the modeler's own removal; the modeler's actions learn the frame.
     */
    void showPopup(GraphicObject node, MouseEvent e)
    {
        final NavObject obj = (NavObject)node.userObject;
        Vector objs = new Vector();
        for (int i = 0; i < selection.size(); i++)
            if (((GraphicObject)selection.elementAt(i)).userObject.getClass() == obj.getClass())
                objs.addElement(((GraphicObject)selection.elementAt(i)).userObject);
        final NavObject[] selected = (NavObject[])objs.toArray(new NavObject[0]);
        NavAction[] actions = obj.getPopupActions();
        JPopupMenu popup = new JPopupMenu();
        boolean removeShown = false;
        for (int i = 0; i < actions.length; i++)
        {
            if (actions[i] instanceof Remove || actions[i] instanceof RemoveFromProcess)
            {
                if (removeShown)
                    continue;
                actions[i] = new ModelerDeleteObj(DVWStringPool.get(9604));
                removeShown = true;
            }
            if (actions[i] instanceof ModelerNeedModelAction)
                ((ModelerNeedModelAction)actions[i]).frame = frame;
            if (actions[i] == null)
            {
                popup.addSeparator();
                continue;
            }
            final NavAction action = actions[i];
            JMenuItem item = new JMenuItem(action.getName());
            item.setEnabled(action.isEnabled());
            item.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent evt)
                {
                    action.actionPerformed(evt, obj, selected, frame);
                }
            });
            popup.add(item);
        }
        popup.show(this, e.getX(), e.getY());
    }

    public Dimension getPreferredSize()
    {
        Rectangle all = new Rectangle();
        for (int i = 0; i < model.nodes.size(); i++)
            all.add(((GraphicObject)model.nodes.elementAt(i)).bounds);
        return new Dimension((int)((all.x + all.width + 20) * zoom), (int)((all.y + all.height + 20) * zoom));
    }

    protected void paintComponent(Graphics graphics)
    {
        Graphics2D g = (Graphics2D)graphics.create();
        g.setColor(Color.white);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.scale(zoom, zoom);
        for (int i = 0; i < model.links.size(); i++)
        {
            GraphicObject link = (GraphicObject)model.links.elementAt(i);
            g.setColor(LINK_COLORS[link.type]);
            line(g, link.from, center(link.to.bounds), link.type < 3 ? link.type * 5 : 0);
        }
        if (bandFrom != null)
        {
            g.setColor(Color.gray);
            line(g, bandFrom, bandTo, -1);
        }
        for (int i = 0; i < model.nodes.size(); i++)
        {
            GraphicObject node = (GraphicObject)model.nodes.elementAt(i);
            Rectangle r = node.bounds;
            g.setColor(node.userObject instanceof DataResource ? new Color(225, 235, 255) : new Color(255, 250, 215));
            g.fill(r);
            g.setColor(selection.contains(node) ? Color.blue : Color.black);
            g.setStroke(node.userObject instanceof StepShortcut ? new BasicStroke(1, 0, 0, 1, new float[] {4, 3}, 0) : new BasicStroke(selection.contains(node) ? 2 : 1));
            g.draw(r);
            Icon icon = ((VWObject)node.userObject).getIcon(2);
            icon.paintIcon(this, g, r.x + 4, r.y + (r.height - icon.getIconHeight()) / 2);
            Graphics label = g.create(r.x, r.y, r.width - 4, r.height);
            label.drawString(node.getLabel(), 24, r.height / 2 + 5);
            label.dispose();
        }
        g.dispose();
    }

    private static Point center(Rectangle r)
    {
        return new Point((int)r.getCenterX(), (int)r.getCenterY());
    }

    /**
     * A line from the node's center to p, shifted sideways (so that links of several types
     * between two steps show side by side), with an arrow head in its middle; a shift of -1
     * draws a thin line without arrow.
     */
    private static void line(Graphics2D g, GraphicObject from, Point p, int shift)
    {
        Point a = center(from.bounds);
        double length = Math.max(1, a.distance(p));
        int dx = shift < 0 ? 0 : (int)((a.y - p.y) * shift / length);
        int dy = shift < 0 ? 0 : (int)((p.x - a.x) * shift / length);
        g.setStroke(new BasicStroke(shift < 0 ? 1 : 2));
        g.drawLine(a.x + dx, a.y + dy, p.x + dx, p.y + dy);
        double angle = Math.atan2(p.y - a.y, p.x - a.x);
        int mx = (a.x + p.x) / 2 + dx;
        int my = (a.y + p.y) / 2 + dy;
        for (int side = -1; shift >= 0 && side <= 1; side += 2)
            g.drawLine(mx, my, mx - (int)(10 * Math.cos(angle + side * 0.5)), my - (int)(10 * Math.sin(angle + side * 0.5)));
    }
}

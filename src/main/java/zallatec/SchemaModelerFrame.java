/*
 * Keeps an editable picture of one star schema in memory and writes it back only when the window
 * closes. load fills the tables, the joins and the saved baselines. The mouse listener and the two
 * buttons change tables, joins and the selection, and each change ends in changed or a repaint.
 * save compares the current lists with the baselines to decide what to add, remove, create or
 * destroy. Every drawing and hit test goes through row, so a table's position is its index in
 * tables and a column's row is its index in the box's vectors.
 */
package zallatec;

import com.ibm.db2.tools.common.CommonTrace;

import common.ErrorHandler;
import common.MessageDialog;

import zallatec_com.VWRC;

import zallatec_ddd.DDDAttribute;
import zallatec_ddd.DDDAttributeLink;
import zallatec_ddd.DDDDIRBase;
import zallatec_ddd.DDDDIRId;
import zallatec_ddd.DDDDataResource;
import zallatec_ddd.DDDInformationResource;
import zallatec_ddd.DDDStarSchema;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.geom.Line2D;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.MouseInputAdapter;

/**
 * The schema modeler: the tables of a warehouse schema as boxes that list their columns, the
 * joins between columns as lines. Add Tables adds tables of the warehouse targets; a drag from a
 * column to a column of another table draws a join; Remove removes the table or join selected by
 * a click (a table with its joins). Closing saves the tables (StarSchema_TO_DR) and the joins
 * (attribute links, StarSchema_TO_AttrLink). The frame shows itself.
 */
public class SchemaModelerFrame extends JFrame
{
    /**
     * Pixel sizes: each row is WIDTH wide and ROW high, and GAP separates tables from each other
     * and from the canvas edges.
     */
    private static final int WIDTH = 150, ROW = 18, GAP = 40;

    /** a table shown: its directory id, name and columns */
    static class Box
    {
        DDDDIRId id;
        String name;
        /**
         * Parallel with columnNames: element r of both is drawn as row r of the box, the name row
         * being -1, and at and find return that index.
         */
        Vector columnIds = new Vector();
        Vector columnNames = new Vector();
    }

    private StarSchema schema;
    /**
     * Boxes in drawing order; index t places a table t * (WIDTH + GAP) pixels right of the first,
     * so removing one shifts every later table left.
     */
    private Vector tables = new Vector();
    /** the joins: each {column id, column id, link id (null until saved)} */
    private Vector joins = new Vector();
    /** the table and link ids stored for the schema */
    private Vector savedTables = new Vector();
    /**
     * Replaced by save only after a save with no error, so a failed save keeps the old baseline
     * for the next attempt.
     */
    private Vector savedLinks = new Vector();
    /** the Box or join selected; the {table, row} a drag starts from, and where it is now */
    private Object selected;
    /**
     * dragFrom is set only by a press on a column row, never on a name row; dragTo stays null
     * until the first drag event, so a press without movement draws no rubber line.
     */
    private int[] dragFrom;
    private Point dragTo;
    private JButton add = new JButton(DVWStringPool.get(10002));
    private JButton remove = new JButton(DVWStringPool.get(9604));

    /**
     * Painting is delegated to paintSchema; changed sets the preferred size so the scroll pane can
     * reach tables beyond the window.
     */
    private JPanel canvas = new JPanel()
    {
        protected void paintComponent(Graphics g)
        {
            super.paintComponent(g);
            paintSchema((Graphics2D)g);
        }
    };

    public SchemaModelerFrame(String title, StarSchema schema, JFrame parent)
    {
        super(title + DVWStringPool.get(7) + schema.getName());
        this.schema = schema;

        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT));
        // One listener serves both buttons: any source other than add is taken as remove.
        ActionListener l = new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                if (e.getSource() == add)
                    addTables();
                else
                    remove();
            }
        };
        add.setMnemonic(DVWStringPool.getMnemonic(10002));
        add.addActionListener(l);
        buttons.add(add);
        remove.setMnemonic(DVWStringPool.getMnemonic(9604));
        remove.addActionListener(l);
        buttons.add(remove);

        MouseInputAdapter mouse = new MouseInputAdapter()
        {
            public void mousePressed(MouseEvent e)
            {
                // A press on any row of a table, name or column, selects that table; only a column
                // row also starts a drag.
                int[] hit = at(e.getPoint());
                selected = hit == null ? null : tables.elementAt(hit[0]);
                dragFrom = hit != null && hit[1] >= 0 ? hit : null;
                // Joins are tested only when no table was hit; the loop runs to the end, so when
                // several lines pass within 4 pixels the last one in joins is selected.
                for (int i = 0; hit == null && i < joins.size(); i++)
                {
                    Line2D line = line((DDDDIRId[])joins.elementAt(i));
                    if (line != null && line.ptSegDist(e.getPoint()) < 4)
                        selected = joins.elementAt(i);
                }
                canvas.repaint();
            }

            public void mouseDragged(MouseEvent e)
            {
                dragTo = e.getPoint();
                canvas.repaint();
            }

            public void mouseReleased(MouseEvent e)
            {
                int[] hit = at(e.getPoint());
                int[] from = dragFrom;
                dragFrom = null;
                dragTo = null;
                canvas.repaint();
                // A join is attempted only when the release lands on a column row other than the
                // start cell; a release on the start row, a name row or empty space drops the
                // drag, and rows of the same table are refused inside join.
                if (from != null && hit != null && hit[1] >= 0 && (hit[0] != from[0] || hit[1] != from[1]))
                    join(from, hit);
            }
        };
        canvas.addMouseListener(mouse);
        canvas.addMouseMotionListener(mouse);
        canvas.setBackground(Color.white);

        getContentPane().add(buttons, BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(canvas), BorderLayout.CENTER);
        // Closing is left to the listener: the window is disposed only when save returns no error,
        // otherwise the error is shown and the frame stays open with its edits.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter()
        {
            public void windowClosing(WindowEvent e)
            {
                VWRC rc = save();
                if (rc.hasError())
                    ErrorHandler.handleError(SchemaModelerFrame.this, rc);
                else
                    dispose();
            }
        });
        // load runs before changed so the first preferred size covers the stored tables.
        VWRC rc = load();
        changed();
        setSize(700, 450);
        setLocationRelativeTo(parent);
        setVisible(true);
        if (rc.hasError())
            ErrorHandler.handleError(this, rc);
    }

    /** reads the schema's tables with their columns, and its joins */
    private VWRC load()
    {
        CommonTrace trace = null;
        if (CommonTrace.isTrace())
            trace = CommonTrace.create("zallatec", "SchemaModelerFrame", this, "load()");

        Vector names = new Vector();
        // Table ids and names come back as parallel vectors; tables are shown in that order and
        // the loop stops at the first error.
        VWRC rc = new DDDDataResource().listIdsAndNames("StarSchema_TO_DR", schema.getDirID(), true, savedTables, names);
        for (int i = 0; i < savedTables.size() && !rc.hasError(); i++)
            rc = addTable((DDDDIRId)savedTables.elementAt(i), (String)names.elementAt(i));
        if (!rc.hasError())
        {
            DDDAttributeLink link = new DDDAttributeLink();
            // Each stored link becomes a join that already carries its link id, so save neither
            // recreates it nor destroys it while it stays; listing runs while the code is 0, and
            // the code that stops it goes through resetIfEndOfList.
            for (rc = link.listFirstStarSchema((DDDStarSchema)schema.getDDDObject()); rc.getCode() == 0; rc = link.listNext())
            {
                VWRC columnRC = new VWRC();
                joins.addElement(new DDDDIRId[] {link.getAttribute1(columnRC).getDIRId(), link.getAttribute2(columnRC).getDIRId(), link.getDIRId()});
                savedLinks.addElement(link.getDIRId());
            }
            rc.resetIfEndOfList();
        }
        return (VWRC)CommonTrace.exit(trace, rc);
    }

    /** shows the table with its columns */
    private VWRC addTable(DDDDIRId id, String name)
    {
        // Columns are read in listing order while the code is 0; the box is added even when
        // listing stops part way, and that final code is returned after resetIfEndOfList.
        Box box = new Box();
        box.id = id;
        box.name = name;
        DDDAttribute column = new DDDAttribute();
        VWRC rc;
        for (rc = column.listFirstByDR(id); rc.getCode() == 0; rc = column.listNext())
        {
            box.columnIds.addElement(column.getDIRId());
            box.columnNames.addElement(column.getName());
        }
        tables.addElement(box);
        rc.resetIfEndOfList();
        return rc;
    }

    /**
     * Ids of the shown tables in display order, used to skip shown tables when offering more and
     * as the current set compared in save.
     */
    private Vector tableIds()
    {
        Vector ids = new Vector();
        for (int i = 0; i < tables.size(); i++)
            ids.addElement(((Box)tables.elementAt(i)).id);
        return ids;
    }

    /** lets the user choose tables of the warehouse targets that are not shown yet, and shows them */
    private void addTables()
    {
        CommonTrace trace = null;
        if (CommonTrace.isTrace())
            trace = CommonTrace.create("zallatec", "SchemaModelerFrame", this, "addTables()");

        Vector shown = tableIds();
        Vector ids = new Vector();
        Vector names = new Vector();
        Vector labels = new Vector();
        DDDInformationResource target = new DDDInformationResource();
        DDDDataResource table = new DDDDataResource();
        // The outer loop walks warehouse targets and the inner loop each target's tables; ids,
        // names and labels stay parallel so a selected list index picks the matching id and name.
        VWRC rc = target.listFirstByType(true);
        while (rc.getCode() == 0)
        {
            for (rc = table.listFirstByIR(target.getDIRId(), 1); rc.getCode() == 0; rc = table.listNext())
            {
                if (shown.contains(table.getDIRId()))
                    continue;
                ids.addElement(table.getDIRId());
                names.addElement(table.getName());
                labels.addElement(MessageFormat.format(DVWStringPool.get(9628), new Object[] {target.getName(), table.getName()}));
            }
            // Only when the table listing ended with code 3142 does the loop move to the next
            // target; any other code ends both loops.
            if (rc.getCode() == 3142)
                rc = target.listNext();
        }
        rc.resetIfEndOfList();

        JList list = new JList(labels);
        // Nothing is offered when listing failed; on OK each selected entry is added in list order
        // as a new box at the right end, and changed resizes the canvas.
        if (!rc.hasError() && JOptionPane.showConfirmDialog(this, new JScrollPane(list), DVWStringPool.get(10003),
                JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE) == JOptionPane.OK_OPTION)
        {
            int[] chosen = list.getSelectedIndices();
            for (int i = 0; i < chosen.length && !rc.hasError(); i++)
                rc = addTable((DDDDIRId)ids.elementAt(chosen[i]), (String)names.elementAt(chosen[i]));
            changed();
        }
        if (rc.hasError())
            ErrorHandler.handleError(this, rc);
        CommonTrace.exit(trace);
    }

    /** adds the join between the columns; columns of one table are refused with a message */
    private void join(int[] from, int[] to)
    {
        // from and to are {table, row} pairs from at, both on column rows.
        Box box = (Box)tables.elementAt(from[0]);
        if (from[0] == to[0])
        {
            new MessageDialog(this, 16L, getTitle(), MessageFormat.format(DVWStringPool.get(10004), new Object[] {box.name}), null, true);
            return;
        }
        // The null third element marks the join as unsaved, so save creates an attribute link for
        // it.
        joins.addElement(new DDDDIRId[] {(DDDDIRId)box.columnIds.elementAt(from[1]),
                                         (DDDDIRId)((Box)tables.elementAt(to[0])).columnIds.elementAt(to[1]), null});
    }

    /** removes the selected join, or the selected table with its joins */
    private void remove()
    {
        if (selected instanceof Box)
        {
            // The loop runs backward so removing an element doesn't shift the joins still to be
            // checked.
            Vector columns = ((Box)selected).columnIds;
            tables.removeElement(selected);
            for (int i = joins.size() - 1; i >= 0; i--)
            {
                DDDDIRId[] join = (DDDDIRId[])joins.elementAt(i);
                if (columns.contains(join[0]) || columns.contains(join[1]))
                    joins.removeElementAt(i);
            }
        }
        // For a join this removes it; for a box or null it finds nothing, since joins holds only
        // arrays.
        joins.removeElement(selected);
        selected = null;
        changed();
    }

    /**
     * Stores the tables and joins shown: relationships of the tables added, none for the tables
     * removed, a new attribute link for each new join, and removed joins' links destroyed.
     */
    private VWRC save()
    {
        CommonTrace trace = null;
        if (CommonTrace.isTrace())
            trace = CommonTrace.create("zallatec", "SchemaModelerFrame", this, "save()");

        DDDDIRId id = schema.getDirID();
        VWRC rc = new VWRC();
        Vector shown = tableIds();
        // Tables first: relationships are added for the ids in shown minus savedTables, then
        // removed for savedTables minus shown; each loop stops at the first error.
        Vector changes = VWObject.vectorSubtract(shown, savedTables);
        for (int i = 0; i < changes.size() && !rc.hasError(); i++)
            rc = DDDDIRBase.addRelationship("StarSchema_TO_DR", id, (DDDDIRId)changes.elementAt(i));
        changes = VWObject.vectorSubtract(savedTables, shown);
        for (int i = 0; i < changes.size() && !rc.hasError(); i++)
            rc = DDDDIRBase.removeRelationship("StarSchema_TO_DR", id, (DDDDIRId)changes.elementAt(i));

        Vector links = new Vector();
        // links collects the link id of every join, old or new, in joins order; it becomes the new
        // savedLinks, and saved ids missing from it are destroyed below.
        for (int i = 0; i < joins.size() && !rc.hasError(); i++)
        {
            DDDDIRId[] join = (DDDDIRId[])joins.elementAt(i);
            // The new link's id is written back into the join array so a later save doesn't create
            // it again.
            if (join[2] == null)
            {
                DDDAttributeLink link = new DDDAttributeLink();
                link.setAttribute1(attribute(join[0]));
                link.setAttribute2(attribute(join[1]));
                rc = link.create();
                if (!rc.hasError())
                    rc = DDDDIRBase.addRelationship("StarSchema_TO_AttrLink", id, link.getDIRId());
                join[2] = link.getDIRId();
            }
            links.addElement(join[2]);
        }
        changes = VWObject.vectorSubtract(savedLinks, links);
        for (int i = 0; i < changes.size() && !rc.hasError(); i++)
            rc = DDDDIRBase.destroyId((DDDDIRId)changes.elementAt(i), true);
        if (!rc.hasError())
        {
            savedTables = shown;
            savedLinks = links;
        }
        return (VWRC)CommonTrace.exit(trace, rc);
    }

    /**
     * Builds an attribute object for a column id, used to set the two ends of a new link.
     */
    private static DDDAttribute attribute(DDDDIRId id)
    {
        DDDAttribute attribute = new DDDAttribute();
        attribute.retrieveId(id);
        return attribute;
    }

    // ---- drawing: the tables side by side, a row for the name and one for each column

    /** the rectangle of row r (-1: the name) of table t */
    private static Rectangle row(int t, int r)
    {
        // Example: table 1, row 2 gives x = 40 + 1 * 190 = 230, y = 40 + 3 * 18 = 94, a 150 by 18
        // rectangle; the name row of table 0 starts at 40, 40.
        return new Rectangle(GAP + t * (WIDTH + GAP), GAP + (r + 1) * ROW, WIDTH, ROW);
    }

    /** {table, row} at the point, or null */
    private int[] at(Point p)
    {
        // Rows -1 through the last column of each table are tested in order; the gaps between
        // tables and the space below a table's last row give null.
        for (int t = 0; t < tables.size(); t++)
            for (int r = -1; r < ((Box)tables.elementAt(t)).columnIds.size(); r++)
                if (row(t, r).contains(p))
                    return new int[] {t, r};
        return null;
    }

    /** {table, row} of the column, or null when it is not shown */
    private int[] find(DDDDIRId column)
    {
        for (int t = 0; t < tables.size(); t++)
        {
            // The first table holding the id is returned.
            int r = ((Box)tables.elementAt(t)).columnIds.indexOf(column);
            if (r >= 0)
                return new int[] {t, r};
        }
        return null;
    }

    /** the join's line between the facing sides of its columns' rows; null when one is not shown */
    private Line2D line(DDDDIRId[] join)
    {
        int[] a = find(join[0]);
        int[] b = find(join[1]);
        if (a == null || b == null)
            return null;
        // Ordering by table index makes the line run from the right edge of the left table's row
        // to the left edge of the right one; rows (0, 0) and (1, 2) give a line from 190, 67 to
        // 230, 103.
        if (a[0] > b[0])
        {
            int[] c = a;
            a = b;
            b = c;
        }
        Rectangle ra = row(a[0], a[1]);
        Rectangle rb = row(b[0], b[1]);
        return new Line2D.Double(ra.getMaxX(), ra.getCenterY(), rb.getMinX(), rb.getCenterY());
    }

    private void changed()
    {
        // Height covers the tallest table plus its name row: with 3 tables and at most 5 columns
        // the size is 40 + 3 * 190 = 610 by 80 + 6 * 18 = 188.
        int rows = 0;
        for (int t = 0; t < tables.size(); t++)
            rows = Math.max(rows, ((Box)tables.elementAt(t)).columnIds.size() + 1);
        canvas.setPreferredSize(new Dimension(GAP + tables.size() * (WIDTH + GAP), 2 * GAP + rows * ROW));
        canvas.revalidate();
        canvas.repaint();
    }

    private void paintSchema(Graphics2D g)
    {
        for (int t = 0; t < tables.size(); t++)
        {
            Box box = (Box)tables.elementAt(t);
            // The name row is filled first so the outline and text are drawn over the gray.
            g.setColor(Color.lightGray);
            g.fill(row(t, -1));
            g.setColor(box == selected ? Color.blue : Color.black);
            for (int r = -1; r < box.columnIds.size(); r++)
            {
                Rectangle rect = row(t, r);
                g.draw(rect);
                // The text baseline sits 5 pixels above the row's bottom edge.
                g.drawString(r < 0 ? box.name : (String)box.columnNames.elementAt(r), rect.x + 4, rect.y + ROW - 5);
            }
        }
        for (int i = 0; i < joins.size(); i++)
        {
            Line2D line = line((DDDDIRId[])joins.elementAt(i));
            // Selection is compared by identity with the array mousePressed stored; a join with a
            // column not shown gets no line.
            g.setColor(joins.elementAt(i) == selected ? Color.blue : Color.black);
            if (line != null)
                g.draw(line);
        }
        if (dragFrom != null && dragTo != null)
        {
            Rectangle from = row(dragFrom[0], dragFrom[1]);
            // The rubber line runs from the center of the start row to the pointer, in the color
            // last set by the loops above.
            g.drawLine((int)from.getCenterX(), (int)from.getCenterY(), dragTo.x, dragTo.y);
        }
    }
}

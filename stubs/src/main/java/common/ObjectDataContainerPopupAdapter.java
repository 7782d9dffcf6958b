/* Stand-in for the Control Center's popup adapter of a container: shows the frame's menu of the selected rows (its last menu) as the popup menu. */
package common;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JTable;

public class ObjectDataContainerPopupAdapter extends MouseAdapter
{
    private JFrame frame;
    private boolean checkAllObjects = false;

    public ObjectDataContainerPopupAdapter(JFrame frame)
    {
        this.frame = frame;
    }

    /** true: no popup when the selected rows leave the menu disabled */
    public void setCheckAllObjects(boolean checkAll)
    {
        checkAllObjects = checkAll;
    }

    public void mousePressed(MouseEvent e)
    {
        popup(e);
    }

    public void mouseReleased(MouseEvent e)
    {
        popup(e);
    }

    private void popup(MouseEvent e)
    {
        if (!e.isPopupTrigger())
            return;
        JTable table = (JTable)e.getComponent();
        int row = table.rowAtPoint(e.getPoint());
        if (row >= 0 && !table.isRowSelected(row))
            table.setRowSelectionInterval(row, row);
        JMenuBar bar = frame.getJMenuBar();
        JMenu menu = bar.getMenu(bar.getMenuCount() - 1);
        if (menu.isEnabled() || !checkAllObjects)
            menu.getPopupMenu().show(table, e.getX(), e.getY());
    }
}

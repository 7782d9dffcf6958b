/* Stand-in for the tool library's button bar layout: the visible buttons in one right-aligned row, all as wide as the widest. */
package com.ibm.db2.tools.common;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

public class UIButtonbarLayout implements LayoutManager
{
    private static final int GAP = 5;

    public void addLayoutComponent(String name, Component comp)
    {
    }

    public void removeLayoutComponent(Component comp)
    {
    }

    public Dimension preferredLayoutSize(Container parent)
    {
        Dimension cell = cellSize(parent);
        int n = visibleCount(parent);
        Insets in = parent.getInsets();
        return new Dimension(in.left + in.right + n * cell.width + Math.max(n - 1, 0) * GAP,
                             in.top + in.bottom + cell.height);
    }

    public Dimension minimumLayoutSize(Container parent)
    {
        return preferredLayoutSize(parent);
    }

    public void layoutContainer(Container parent)
    {
        Dimension cell = cellSize(parent);
        Insets in = parent.getInsets();
        int x = parent.getWidth() - in.right - visibleCount(parent) * (cell.width + GAP) + GAP;
        for (int i = 0; i < parent.getComponentCount(); i++)
        {
            Component c = parent.getComponent(i);
            if (c.isVisible())
            {
                c.setBounds(x, in.top, cell.width, cell.height);
                x += cell.width + GAP;
            }
        }
    }

    private Dimension cellSize(Container parent)
    {
        Dimension cell = new Dimension(0, 0);
        for (int i = 0; i < parent.getComponentCount(); i++)
        {
            Component c = parent.getComponent(i);
            if (c.isVisible())
            {
                Dimension d = c.getPreferredSize();
                cell.width = Math.max(cell.width, d.width);
                cell.height = Math.max(cell.height, d.height);
            }
        }
        return cell;
    }

    private int visibleCount(Container parent)
    {
        int n = 0;
        for (int i = 0; i < parent.getComponentCount(); i++)
            if (parent.getComponent(i).isVisible())
                n++;
        return n;
    }
}

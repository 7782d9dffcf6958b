/* Stand-in for the tool library's grid layout: rows x columns filled row by row, each column as wide and each row as high as its largest component, extra width going to the expandable columns. */
package com.ibm.db2.tools.common;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.util.BitSet;

public class VariableGridLayout implements LayoutManager
{
    private int rows;
    private int cols;
    private int hgap;
    private int vgap;
    private BitSet expandable = new BitSet();

    public VariableGridLayout(int rows, int cols)
    {
        this(rows, cols, 0, 0);
    }

    /** rows or cols may be 0: that count then follows from the number of components. */
    public VariableGridLayout(int rows, int cols, int hgap, int vgap)
    {
        this.rows = rows;
        this.cols = cols;
        this.hgap = hgap;
        this.vgap = vgap;
    }

    public void setColumnExpandable(int column)
    {
        expandable.set(column);
    }

    public void addLayoutComponent(String name, Component comp)
    {
    }

    public void removeLayoutComponent(Component comp)
    {
    }

    public Dimension preferredLayoutSize(Container parent)
    {
        int[][] sizes = sizes(parent);
        Insets in = parent.getInsets();
        return new Dimension(in.left + in.right + sum(sizes[0]) + Math.max(sizes[0].length - 1, 0) * hgap,
                             in.top + in.bottom + sum(sizes[1]) + Math.max(sizes[1].length - 1, 0) * vgap);
    }

    public Dimension minimumLayoutSize(Container parent)
    {
        return preferredLayoutSize(parent);
    }

    public void layoutContainer(Container parent)
    {
        int[][] sizes = sizes(parent);
        int[] widths = sizes[0];
        int[] heights = sizes[1];
        Insets in = parent.getInsets();

        // share the extra width among the expandable columns
        int extra = parent.getWidth() - preferredLayoutSize(parent).width;
        int nExpandable = 0;
        for (int c = 0; c < widths.length; c++)
            if (expandable.get(c))
                nExpandable++;
        if (extra > 0 && nExpandable > 0)
            for (int c = 0; c < widths.length; c++)
                if (expandable.get(c))
                    widths[c] += extra / nExpandable;

        int n = parent.getComponentCount();
        int y = in.top;
        for (int r = 0; r < heights.length; r++)
        {
            int x = in.left;
            for (int c = 0; c < widths.length; c++)
            {
                int i = r * widths.length + c;
                if (i < n)
                    parent.getComponent(i).setBounds(x, y, widths[c], heights[r]);
                x += widths[c] + hgap;
            }
            y += heights[r] + vgap;
        }
    }

    /** The column widths and row heights from the components' preferred sizes. */
    private int[][] sizes(Container parent)
    {
        int n = parent.getComponentCount();
        int nCols = cols > 0 ? cols : (n + Math.max(rows, 1) - 1) / Math.max(rows, 1);
        nCols = Math.max(nCols, 1);
        int nRows = rows > 0 ? Math.max(rows, (n + nCols - 1) / nCols) : (n + nCols - 1) / nCols;
        int[] widths = new int[nCols];
        int[] heights = new int[nRows];
        for (int i = 0; i < n; i++)
        {
            Dimension d = parent.getComponent(i).getPreferredSize();
            widths[i % nCols] = Math.max(widths[i % nCols], d.width);
            heights[i / nCols] = Math.max(heights[i / nCols], d.height);
        }
        return new int[][] {widths, heights};
    }

    private static int sum(int[] values)
    {
        int s = 0;
        for (int i = 0; i < values.length; i++)
            s += values[i];
        return s;
    }
}

/* Stand-in for the tool library's image repository: images are not shipped, so every icon is a blank icon of the right size. */
package com.ibm.db2.tools.common;

import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;

public class CommonImageRepository
{
    public static final int MESSAGE_INFO = 1;
    public static final int TABLE_UNMONITORED = 2;
    public static final int WAREHOUSE_CENTER = 3;

    public static ImageIcon getScaledIcon(int id)
    {
        return blank(id == MESSAGE_INFO ? 32 : 16);
    }

    public static ImageIcon getCommonIcon(int id)
    {
        return getScaledIcon(id);
    }

    public static ImageIcon loadImage(String fileName)
    {
        return blank(16);
    }

    private static ImageIcon blank(int size)
    {
        return new ImageIcon(new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB));
    }
}

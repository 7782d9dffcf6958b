/* Stand-in for the Control Center's image repository: images are not shipped, so every icon is a blank icon of the right size (20 for the _20 icons, 32 for cursors, else 16). */
package common;

import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;

public class ImageRepository
{
    public static final int WC_TB_SHORTCUT = 1;
    public static final int WC_TB_WIP = 2;
    public static final int WC_TB_ARROW_GREEN = 3;
    public static final int WC_TB_ARROW_RED = 4;
    public static final int WC_TB_ARROW_BLUE = 5;
    public static final int WC_ARROW_GREEN_20 = 6;
    public static final int WC_ARROW_RED_20 = 7;
    public static final int WC_ARROW_BLUE_20 = 8;
    public static final int WC_ARROW_COLORED_20 = 9;
    public static final int WC_CURSOR_SUCCESS_LINK_TOOL = 10;
    public static final int WC_CURSOR_FAILURE_LINK_TOOL = 11;
    public static final int WC_CURSOR_COMPLETION_LINK_TOOL = 12;

    public static ImageIcon getIcon(int id)
    {
        int size = 16;
        if (id >= WC_ARROW_GREEN_20 && id <= WC_ARROW_COLORED_20)
            size = 20;
        else if (id >= WC_CURSOR_SUCCESS_LINK_TOOL)
            size = 32;
        return new ImageIcon(new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB));
    }

    public static ImageIcon getScaledIcon(int id)
    {
        return getIcon(id);
    }
}

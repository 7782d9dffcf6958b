package zallatec;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class ExeLinkFactory implements ModelerPaletteToolInterface
{
    // PENDING modeler
    public ExeLinkFactory(Warehouse warehouse, ModelerCanvas canvas, int linkType, ImageIcon icon, String label, ImageIcon linkIcon, int cursorId)
    {
    }

    // PENDING modeler
    public String getLabel()
    {
        return null;
    }

    // PENDING modeler
    public ImageIcon getImageIcon()
    {
        return null;
    }

    // PENDING modeler
    public Icon getReplacementIcon()
    {
        return null;
    }

    // PENDING modeler
    public void select(ModelerCanvas canvas)
    {
    }

    // PENDING modeler
    public void deSelect(ModelerCanvas canvas)
    {
    }
}

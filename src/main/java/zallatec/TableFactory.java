package zallatec;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class TableFactory implements ModelerPaletteToolInterface
{
    // PENDING modeler
    public TableFactory(Warehouse warehouse, ModelerCanvas canvas, String processName, ModelerFrame parentFrame)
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

package zallatec;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class PointerFactory implements ModelerPaletteToolInterface
{
    // PENDING modeler
    public PointerFactory(ModelerCanvas canvas)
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

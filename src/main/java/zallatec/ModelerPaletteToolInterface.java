package zallatec;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * A tool of the modeler palette: its button label and icon, and what it does to the canvas when
 * it is selected or deselected.
 */
public interface ModelerPaletteToolInterface
{
    public String getLabel();

    public ImageIcon getImageIcon();

    /** The icon the palette button shows while this tool is selected, or null to keep its own. */
    public Icon getReplacementIcon();

    public void select(ModelerCanvas canvas);

    public void deSelect(ModelerCanvas canvas);
}

package zallatec;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * An execution link tool: a drag from a step to a step makes the second run when the first
 * succeeds (linkType 0), fails (1) or completes (2). The palette button shows linkIcon while
 * the tool is chosen.
 */
public class ExeLinkFactory extends ModelerTool
{
    private ImageIcon linkIcon;

    public ExeLinkFactory(Warehouse warehouse, ModelerCanvas canvas, int linkType, ImageIcon icon, String label, ImageIcon linkIcon, int cursorId)
    {
        super(label, icon);
        this.linkType = linkType;
        this.linkIcon = linkIcon;
    }

    public Icon getReplacementIcon()
    {
        return linkIcon;
    }
}

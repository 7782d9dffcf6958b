package zallatec;

import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

/**
 * The border of a palette popup, titled with the name of the tool group.
 */
public class TitledPopupBorder extends TitledBorder
{
    public TitledPopupBorder(String title, Border border)
    {
        super(border, title);
    }
}

package zallatec;

import common.LockAdapter;

import java.text.MessageFormat;

import javax.swing.JFrame;

/**
 * Import of metadata from a tag-language file by the import utility.
 */
public class ImportDialog extends MetadataUtilityDialog
{
    public ImportDialog(JFrame frame, Warehouse warehouse, LockAdapter lockAdapter)
    {
        super(frame, MessageFormat.format(DVW1StringPool.get(551), new Object[] {DVWStringPool.get(10100)}),
              warehouse, "import", 10105, true);
        pack();
    }
}

package zallatec;

import common.LockAdapter;

import javax.swing.JFrame;

/**
 * Import of the metadata of a Trillium DDL file by its import utility.
 */
public class ImportTrilliumDialog extends MetadataUtilityDialog
{
    public ImportTrilliumDialog(JFrame frame, Warehouse warehouse, LockAdapter lockAdapter, String title)
    {
        super(frame, title, warehouse, "trillium", 10113, true);
        pack();
    }
}

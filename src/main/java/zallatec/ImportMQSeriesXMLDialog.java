package zallatec;

import common.LockAdapter;

import javax.swing.JFrame;

/**
 * Import of the metadata of an MQSeries XML file by its import utility.
 */
public class ImportMQSeriesXMLDialog extends MetadataUtilityDialog
{
    public ImportMQSeriesXMLDialog(JFrame frame, Warehouse warehouse, LockAdapter lockAdapter, String title)
    {
        super(frame, title, warehouse, "mqseries", 10112, true);
        pack();
    }
}

/*
 * Builds the metadata export dialog with a process list and a title made by filling one text into
 * a format text. The export is complete only once at least one process is selected, and the
 * selected processes become the utility's arguments.
 */
package zallatec;

import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JList;

/**
 * Export of metadata: the export utility writes the processes chosen into a tag-language file.
 */
public class ExportVWDialog extends MetadataUtilityDialog
{
    private JList processes;

    public ExportVWDialog(JFrame frame)
    {
        super(frame, MessageFormat.format(DVW1StringPool.get(641), new Object[] {DVWStringPool.get(10100)}),
              null, "export", 10104, false);
        processes = addProcessList();
        pack();
    }

    protected boolean isComplete()
    {
        return super.isComplete() && !processes.isSelectionEmpty();
    }

    protected Vector getArguments()
    {
        return new Vector(processes.getSelectedValuesList());
    }
}

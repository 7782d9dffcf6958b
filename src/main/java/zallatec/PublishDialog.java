package zallatec;

import com.ibm.db2.tools.common.AssistField;

import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JList;

/**
 * Publishing of metadata: the publish utility publishes the processes chosen to the information
 * catalog named, and logs to the file given.
 */
public class PublishDialog extends MetadataUtilityDialog
{
    private AssistField catalog = new AssistField();
    private JList processes;

    public PublishDialog(JFrame frame, Warehouse warehouse)
    {
        super(frame, DVWStringPool.get(10120), warehouse, "publish", 10110, false);
        catalog.getDocument().addDocumentListener(this);
        addField(10111, catalog);
        processes = addProcessList();
        pack();
    }

    protected boolean isComplete()
    {
        return super.isComplete() && catalog.getText().trim().length() > 0 && !processes.isSelectionEmpty();
    }

    protected Vector getArguments()
    {
        Vector args = new Vector(processes.getSelectedValuesList());
        args.insertElementAt(catalog.getText().trim(), 0);
        return args;
    }
}

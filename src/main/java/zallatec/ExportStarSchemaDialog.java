package zallatec;

import common.ErrorHandler;

import zallatec_com.VWRC;

import zallatec_ddd.DDDStarSchema;

import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JList;

/**
 * Export of warehouse schemas to an OLAP server: the OLAP export utility writes the schemas chosen
 * into the output file. The dialog shows itself.
 */
public class ExportStarSchemaDialog extends MetadataUtilityDialog
{
    private JList schemas;

    public ExportStarSchemaDialog(JFrame frame, Warehouse warehouse, String description)
    {
        super(frame, description, warehouse, "olap", 10104, false);
        Vector names = new Vector();
        VWRC rc = new DDDStarSchema().listIdsAndNames(null, null, false, new Vector(), names);
        schemas = new JList(names);
        schemas.addListSelectionListener(this);
        addField(10005, schemas);
        pack();
        setVisible(true);
        if (rc.hasError())
            ErrorHandler.handleError(this, rc);
    }

    protected boolean isComplete()
    {
        return super.isComplete() && !schemas.isSelectionEmpty();
    }

    protected Vector getArguments()
    {
        return new Vector(schemas.getSelectedValuesList());
    }
}

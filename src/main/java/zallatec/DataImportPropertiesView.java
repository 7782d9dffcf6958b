package zallatec;

import javax.swing.JFrame;

import navigator.NavObject;

/**
 * Properties of a data import: those of a table.
 */
public class DataImportPropertiesView extends TablePropertiesView
{
    public DataImportPropertiesView(JFrame frame, NavObject obj, boolean isTarget)
    {
        super(frame, obj, isTarget, 0, "zallatec.DataImport");
    }
}

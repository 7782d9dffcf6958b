package zallatec;

import zallatec_com.VWRC;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * General page of the view notebook: name and description of the view.
 */
public class ViewGeneralPage extends JPanel
{
    // PENDING sources
    public ViewGeneralPage(View view, boolean isNew)
    {
    }

    // PENDING sources
    public JComponent getFocusField()
    {
        return null;
    }

    // PENDING sources
    public void addFieldListener(FieldListener listener)
    {
    }

    // PENDING sources
    public VWRC fetchData()
    {
        return new VWRC();
    }

    // PENDING sources
    public void populateControlsWithFetchedData()
    {
    }

    // PENDING sources
    public boolean missingInfo()
    {
        return false;
    }

    // PENDING sources
    public boolean apply()
    {
        return false;
    }
}

package zallatec;

import common.PanelChangeListener;

import zallatec_com.VWRC;

/**
 * A page of the step notebook: it fetches its data off the Swing thread, shows it, and saves it
 * into the step's bean.
 */
public interface DWCPropertiesPage
{
    public void setBean(VWBean bean);

    public VWRC fetchData();

    public VWRC populateControlsWithFetchedData();

    public VWRC isAbleToSave();

    public VWRC saveData();

    public void notifyPageChanged(boolean showing);

    public void addPanelChangeListener(PanelChangeListener l);

    public void removePanelChangeListener(PanelChangeListener l);

    public void firePanelChanged();

    public void shutdown();
}

/* Stand-in for the Control Center's panel listener: told when an entry on a panel changes. */
package common;

public interface PanelChangeListener
{
    void panelChanged();
}

package zallatec;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

import navigator.MenuStringPool;
import navigator.NavStringPool;

/**
 * The menus of Work in Progress: the window's menu, and the Selected menu of what works on the
 * selected runs. Work in Progress handles every item by its text.
 */
public class WorkInProgressMenubar extends JMenuBar
{
    private JMenu selectedMenu;

    public WorkInProgressMenubar(WorkInProgress workInProgress)
    {
        JMenu menu = add(new JMenu(DVWStringPool.get(1536)));
        menu.add(new JMenuItem(DVWStringPool.get(1538), DVWStringPool.getMnemonic(1538))).addActionListener(workInProgress);
        menu.add(new JMenuItem(MenuStringPool.get(32))).addActionListener(workInProgress);
        menu.addSeparator();
        menu.add(new JMenuItem(NavStringPool.get(325), NavStringPool.getMnemonicCode(325))).addActionListener(workInProgress);

        selectedMenu = add(new JMenu(DVWStringPool.get(10210)));
        selectedMenu.setMnemonic(DVWStringPool.getMnemonic(10210));
        selectedMenu.add(new JMenuItem(DVWStringPool.get(1539), DVWStringPool.getMnemonic(1539))).addActionListener(workInProgress);
        selectedMenu.add(new JMenuItem(DVWStringPool.get(1540), DVWStringPool.getMnemonic(1540))).addActionListener(workInProgress);
    }

    public JMenu getSelectedMenu()
    {
        return selectedMenu;
    }
}

package zallatec;

import com.ibm.db2.tools.common.CommonImageRepository;

import java.awt.event.ActionEvent;

import navigator.NavAction;
import navigator.NavObject;
import navigator.NavStringPool;
import navigator.NavigatorRegistry;

/**
 * A NavAction subclass that switches to the warehouse center view
 * 
 */

@SuppressWarnings("serial")
public class WarehouseCenterAction extends NavAction {
  /**
   * Create a NavAction subclass that switches to the warehouse center view
   */
  public WarehouseCenterAction() {
    super(NavStringPool.get(526));
    // Swing shows SHORT_DESCRIPTION as the tooltip, taken from a separate pool entry.
    putValue(SHORT_DESCRIPTION, NavStringPool.get(527));
    putValue(SMALL_ICON, CommonImageRepository
        .getCommonIcon(CommonImageRepository.WAREHOUSE_CENTER));

    // The mnemonic reads the same pool entry as the label, so both must change together, or the
    // mnemonic may not match the shown text.
    setMnemonic(NavStringPool.getMnemonicCode(526));
  }

  /**
   * Does the actual work of switching to the warehouse center view
   * 
   * @param e
   *          The ActionEvent that caused this action to be performed
   */
  @Override
  public void actionPerformed(ActionEvent e, NavObject object,
      NavObject[] objects) {
    // 13 selects the warehouse center view in the navigator registry
    NavigatorRegistry.getSingleInstance().switchTo(13);
  }
}

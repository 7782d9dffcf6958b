/*
 * Shows an information dialog with a read-only, word-wrapped message beside an info icon, and a
 * checkbox underneath. The constructor builds the panels, appends the message, registers itself
 * for button events, packs and shows the dialog. Clicking the checkbox writes "0" (checked) or "1"
 * (unchecked) straight to the tools settings. OK closes the dialog, and every other command goes
 * to CommonDialog.
 */
package zallatec;

import com.ibm.db2.tools.common.AppearanceManager;
import com.ibm.db2.tools.common.CommonDialog;
import com.ibm.db2.tools.common.CommonImageRepository;
import com.ibm.db2.tools.common.EnhancedTextArea;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.border.EmptyBorder;
import javax.swing.text.JTextComponent;

import navigator.NavStringPool;
import navigator.NavigatorRegistry;
import navigator.ToolsSettings;

/**
 * Information dialog with a checkbox that turns the dialog on and
 *  off permanently through the tools settings.
**/
public class MultipleWaitInfoDialog extends CommonDialog
{

  protected int state;

  /**
   * Last value written to the tools settings, either Show or DoNotShow, set on each checkbox
   * click.
   */
  protected String registryStart;

  protected EnhancedTextArea messageText;

  /**
   * makeImagePanel adds an icon only when this is not -1.
   */
  protected int iconIndex = CommonImageRepository.MESSAGE_INFO;
  public static final String Show = new String("1");
  public static final String DoNotShow = new String("0");

  /**
   * Action command given to the checkbox, so that actionPerformed can tell its clicks apart from
   * the dialog buttons.
   */
  public static final String showText = "showText";
  JCheckBox showCheck;

  /**
   * Constructor
   * @param a_parent The parent being invoked from
   * @param a_message The information
  **/
  public MultipleWaitInfoDialog(JFrame a_parent, String a_message)
  {
    super(a_parent, NavStringPool.get(563), false, 2L);
    // Must run before the append below, because makeFirstPanel is what creates messageText.
    setClient(makeFirstPanel(new JPanel()));
    messageText.append(a_message);
    addButtonsActionListener(this);
    pack();
    // Creating the dialog is enough to display it; callers need not show it themselves.
    setVisible(true);
  }


  protected Container makeFirstPanel(Container c)
  {
    showCheck = new JCheckBox(DVWStringPool.get(1347));

    showCheck.addActionListener(this);
    showCheck.setActionCommand(showText) ;
    c.setLayout(new BorderLayout(5, 5));
    ((JPanel)c).setBorder(new  EmptyBorder(10, 10, 10, 10));
    c.add("West", makeWestPanel(getPanel()));
    c.add("Center", makeCenterPanel(getPanel()));
    // The checkbox sits below both the icon column and the message.
    c.add("South", showCheck);
    return c;
  }


  protected Container makeWestPanel(Container c)
  {
    c.setLayout(new BorderLayout(5, 5));
    // Placing the icon at North keeps it at the top instead of stretching it over the message
    // height.
    c.add("North", makeImagePanel(getPanel()));
    return c;
  }

  protected Container makeCenterPanel(Container c)
  {
    // A 1x1 grid makes the text area fill the whole center region.
    c.setLayout(new GridLayout(1, 1));
    ((JPanel)c).setBorder(new  EmptyBorder(0, 0, 0, 0));
    messageText = new EnhancedTextArea();
    messageText.setLineWrap(true);
    messageText.setWrapStyleWord(true);
    // Thirty columns by ten rows sets the preferred size that pack() uses.
    messageText.setColumns(30);
    messageText.setRows(10);
    messageText.setEditable(false);
    c.add(messageText);
    messageText.setFont(AppearanceManager.getFont("default"));
    return c;
  }

  protected Container makeImagePanel(Container c)
  {
    c.setLayout(new FlowLayout(FlowLayout.CENTER));
    if (iconIndex != -1)
    {
      Container cc = new JPanel();
      AbstractButton button = new JButton(CommonImageRepository.getScaledIcon(iconIndex));
      // The button serves only as a borderless holder for the icon.
      button.setBorderPainted(false);
      cc.add(button);
      c.add(cc);
    }
    return c;
  }

  protected Container makeLabelPanel(Container c)
  {
    c.setLayout(new BorderLayout(5, 5));
    return c;
  }

  public void actionPerformed(ActionEvent e)
  {
    // The OK button closes the dialog without touching the settings.
    if (e.getActionCommand().equals("OK"))
      close();
    else if (e.getActionCommand().equals(showText))
    {
      // A checked box means stop showing the dialog, so DoNotShow ("0") is stored; unchecking
      // stores Show ("1").
      if (showCheck.isSelected())
        registryStart = DoNotShow;
      else
        registryStart =  Show;
      ToolsSettings ts = (ToolsSettings)NavigatorRegistry.getSingleInstance().getTool(7);
      // The choice is written on every click, not when the dialog closes.
      ts.setWarehouseCenterMultipleWaitInfoDialogStart( registryStart);
    }
    else
      super.actionPerformed(e);
  }
}

package zallatec;

import com.ibm.db2.tools.common.CommonAction;
import com.ibm.db2.tools.common.CommonToolBar;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;

/**
 * The modeler palette.  This is a vertical tool bar of toggle buttons that
 * select tools for a <code>ModelerCanvas</code>.  A button can stand for a
 * single tool, for a group of tools displayed in a popup, or for cascaded
 * popups of tool groups.  The tools are <code>ModelerPaletteToolInterface</code>s.
 */
public class ModelerPalette 
  extends CommonToolBar 
    implements ActionListener
{
  /**
   * The <code>ModelerCanvas</code> associated with this palette
   */
  protected ModelerCanvas canvas;
  
  /**
   * The current tool factories
   */
  protected Hashtable factories = new Hashtable();
  
  /**
   * The button groups by name
   */
  protected Hashtable groups = new Hashtable();
  
  /**
   * Cascaded Popups
   */
  protected Hashtable cascades = new Hashtable();
  
  /**
   * The current factory
   */
  protected ModelerPaletteToolInterface current = null;
  
  /**
   * The default factory for an unknown command
   */
  protected ModelerPaletteToolInterface defaultFactory = null;
  
  /**
   * Construct a component with the given canvas
   *
   * @param canvas the canvas for this palette
   */
  public ModelerPalette( ModelerCanvas canvas ) {
    // Tool buttons stack top to bottom. A non-floatable bar stays attached to its canvas.
    super( SwingConstants.VERTICAL );
    setFloatable( false );
    this.canvas = canvas;
  }
  
  /**
   * Set the default factory to use for an unknown command
   *
   * @param factory the default factory
   */
  public void setDefaultFactory( ModelerPaletteToolInterface factory ) {
    defaultFactory = factory;
  }
  
  /**
   * Add a group as a toggle button
   * 
   * @param icon the icon to display
   * @param name the name of the group
   * @param tools the tool factories
   */
  public void addElementFactoryGroup( ImageIcon icon,
                                      String name,
                                      Vector tools ) {
    // The button's action command is the group name. Since that name is not a key in factories,
    // pressing the button takes the popup path in actionPerformed.
    AbstractButton b = makeToolbarButton( icon, name );
    makeGroup( name, tools );
    int size = tools.size();
    boolean resetIcon = false;
    // This stops at the first tool that has a replacement icon. Only then can the button's icon
    // change, so only then is a listener needed to restore it.
    for( int i=0;
         (i<size) && (resetIcon == false);
         ++i ) {
      if( ((ModelerPaletteToolInterface)tools.elementAt( i )).
          getReplacementIcon() != null ) {
        resetIcon = true;
      }
    }
    if( resetIcon ) {
      b.addItemListener(new ResetIconListener( icon ) );
    }
  }
    
  /**
   * Add a group as a popup button
   * 
   * @param icon the icon to display
   * @param name the name of the group
   * @param tools the labels of the sub menus
   * @param subLabels the tool factories of each sub menu
   */
  public void addElementFactoryCascade( ImageIcon icon,
                                        String name,
                                        Vector tools,
                                        Vector subLabels ) { 
    JComponent b = makeToolbarButton( icon, name );
    // Sub-group i is stored as group name + i, for example "Tables0" and "Tables1", and
    // buildCascade looks it up by the same name. subLabels needs at least as many entries as
    // tools.
    int size = tools.size();
    if( (size > 0) && 
        (subLabels.size() > 0) ) {
      for( int i=0; i<size; ++i ) {
        Vector subtools = (Vector)subLabels.elementAt( i );
        makeGroup( name + i, subtools );
      }
      cascades.put( name, tools );
    }
    else {
      // With no labels or no sub-groups, the button is still added but hidden.
      b.setVisible( false );
    }
  }
  
  /**
   * Create a group 
   */
  protected void makeGroup( String name, 
                            Vector tools ) {
    groups.put( name, tools );
    int size = tools.size();
    for( int i=0; i<size; ++i ) {
      ModelerPaletteToolInterface f = (ModelerPaletteToolInterface)tools.
        elementAt( i );
      // Factories are keyed by label, which is also the action command that actionPerformed looks
      // up. If two tools share a label, only the last one is kept.
      factories.put( f.getLabel(), f );
    }
  }
  
  /**
   * Add a tool factory to this panel as a toggle button
   *
   * @param factory the factory to add
   */
  public void addElementFactory( ModelerPaletteToolInterface factory ) {
    makeToolbarButton( factory.getImageIcon(), factory.getLabel() );
    factories.put( factory.getLabel(), factory );
  }
  
  /**
   * Select a selection or editing button
   * 
   * @param command the tool button command
   * @param fire whether to process the command as if the button was pressed
   */
  public void selectButton( String command, boolean fire ) {
    int count = getComponentCount();
    // Setting i = 0 ends the loop after the first match, searching from the last component. With
    // fire, the command is processed as if the button had been pressed.
    for( int i=count-1; i>=0; --i ) {
      Component c = getComponentAtIndex( i );
      if( (c != null) &&
          (c instanceof JToggleButton) ) {
        JToggleButton b = (JToggleButton)c;
        if( b.getActionCommand().equals( command ) ) {
          b.setSelected( true );
          i = 0;
          if( fire ) {
            actionPerformed( new ActionEvent( this, 
                                              0, 
                                              b.getActionCommand() ) );
          }
        }
      }
    }
  }
  
  /**
   * Create a toggle button based on the icon and the label
   * 
   * @param icon the icon that the button will display.
   * @param label the label for the button.
   */
  protected JToggleButton makeToolbarButton( ImageIcon icon,
                                             String label ) {
    // This action does nothing itself; actionPerformed does the tool selection.
    CommonAction a = new CommonAction() {
      public void executeAction( ActionEvent e ) {
        //Don't do anything, the palette takes care of the tool selection
      }
    };
    a.setSmallIcon( icon );
    a.putValue(Action.ACTION_COMMAND_KEY, label);
    a.setAccelerator(null);
    return addToggleButton( a, true );
  }
  
  /**
   * Catches user selections and coordinates buttons
   */
  public void actionPerformed( ActionEvent e ) {
  	String cmd = e.getActionCommand();
    ModelerPaletteToolInterface tool = 
      (ModelerPaletteToolInterface)factories.get( cmd );
    
    // Show popup, if not a factory.
    if( tool == null ) {
      JPopupMenu popup = buildPopup( cmd );
      if( (popup != null))  {
        // An empty popup, from a name that has neither a group nor a cascade, is not shown. In
        // that case tool stays null and the current tool is kept.
        if( popup.getComponentCount() > 0 ) {
          TitledPopupBorder tb = new TitledPopupBorder( cmd, popup.getBorder() );
          popup.setBorder( tb );
        
          // Ensure width is set enough to show title
          Dimension minSize = tb.getMinimumSize( popup );
          Dimension curSize = popup.getPreferredSize();
          if( curSize.width < minSize.width ) {
            curSize.width = minSize.width;
            popup.setPreferredSize(curSize);
          }
          add( popup );
          
          // Position relative to the palette button that was pressed
          Object   src      = e.getSource();
          int      popupX   = 0;
          int      popupY   = 0;
          if( src instanceof JComponent ) {
            Insets   insets   = tb.getBorderInsets( popup );
            JComponent jc = (JComponent)src;
            // The popup's left edge sits at the right edge of the pressed button. It is raised by
            // the border's top inset so the first item lines up with the button.
            popupX   = jc.getX() + jc.getWidth();
            popupY   = jc.getY() - insets.top;
          }
          
          popup.show( this, popupX, popupY );
          // While the popup is open, the default factory is active. Choosing an item then fires
          // actionPerformed again with that item's label, which selects the real tool.
          tool = defaultFactory;
        }
      }
    }
    
    if( tool != null) {
      
      // De-select currently selected tool
      if( current != null ) {
        current.deSelect( canvas );
      }
      
      tool.select( canvas );
      current = tool;
      
      // Change icon
      Icon icon = tool.getReplacementIcon();
      if( icon != null ) {
        int size = getComponentCount();
        for( int i=size-1; i>=0; --i ) {
          Component c = getComponentAtIndex( i );
          if( (c != null) &&
              (c instanceof JToggleButton) ) {
            JToggleButton b = (JToggleButton)c;
            if( b.isSelected() ) {
              b.setIcon( icon );
              i = 0;
            }
          }
        }
      }
    }
  }
  
  /**
   * Build a popup menu with the given label
   * 
   * @param label the label for the popup
   * @return the completed popup
   */
  protected JPopupMenu buildPopup( String label ) {
    JPopupMenu m = new JPopupMenu();
    buildCascade( label, m );
    return m;
  }
  
  /**
   * Build a cascaded menu
   */
  protected void buildCascade( String name, Container p ) {
    Vector tools = (Vector)groups.get( name );
    
    if( tools != null ) {
      Vector menuItems = buildMenuItemsFor( tools );
      int size = menuItems.size();
  
      // The height of one item is measured by adding and then removing the first item. The group
      // must hold at least one tool.
      JMenuItem aItem = (JMenuItem)menuItems.elementAt(0);
      p.add( aItem );
      int hOneItem = p.getPreferredSize().height;
      p.remove( aItem );
      
      // Split into sub menus when the items would exceed four fifths of the screen height
      int maxHeight = Toolkit.getDefaultToolkit().getScreenSize().height * 4 / (5 * hOneItem);
      if( size <= maxHeight ) {  
        for( int i=0; i<size; ++i ) {
          p.add( (JMenuItem)menuItems.elementAt(i) );
        }
      }
      else {
        // columns is size / maxHeight rounded up, and nearestHeight spreads the items evenly. For
        // example, 90 items with maxHeight 40 give 3 columns of 30, covering items 0-29, 30-59 and
        // 60-89.
        int columns = ((size - 1) + maxHeight) / maxHeight;
        int nearestHeight = ((size - 1) / columns) + 1;
        
        for( int i=0; i<columns; ++i ) {
          int miStart      = i * nearestHeight;
          int miAfterEnd   = (i+1) * nearestHeight;
          if( miAfterEnd    > size ) miAfterEnd    = size;
          int miEnd        = miAfterEnd - 1;
  
          String hdr; 
          // The header reads "first - last" label, or the single label when the submenu has one
          // item.
          if( miStart != miEnd ) {
            hdr = ((JMenuItem)menuItems.elementAt(miStart)).getText() +
            " - " + ((JMenuItem)menuItems.elementAt(miEnd)).getText();
          }
          else {
            hdr = ((JMenuItem)menuItems.elementAt(miStart)).getText();
          }
          JMenu jm = new JMenu( hdr );
          for( int j=miStart; j<=miEnd; ++j ) {
            jm.add( (JMenuItem)menuItems.elementAt(j) );
          }
          p.add(jm);
        }
      }
    }
    else {
      // A name that is not a group is treated as a cascade. It gets one submenu per sub-label,
      // built from group name + i.
      Vector subGroups = (Vector)cascades.get( name );
      if( subGroups != null ) {
        int size = subGroups.size();
        for( int i=0; i<size; ++i ) {
          String aGroup = subGroups.elementAt(i).toString();
          JMenu jm = new JMenu( aGroup );
          buildCascade( name + i, jm );
          p.add( jm );
        }
      }
    }
  }
  
  /**
   * Construct menu items for a set of tool factories
   *
   * @param factories the tool factories
   * @return the menu items
   */
  protected Vector buildMenuItemsFor( Vector factories ) {
		Vector retval = new Vector();
		if (factories != null) {
			AbstractButton menuItem;
			int count = factories.size();
			for (int i=0; i<count; ++i) {
				ModelerPaletteToolInterface factory = 
          (ModelerPaletteToolInterface)factories.elementAt(i);
				String cmd = factory.getLabel();
				ImageIcon icon = factory.getImageIcon();

				if (icon != null)
					menuItem = new JMenuItem(cmd, icon);
				else
					menuItem = new JMenuItem(cmd);
				menuItem.setActionCommand(cmd);
				// Each item sends its label as the action command, so choosing it selects the
				// factory with that label.
				menuItem.addActionListener(this);
				retval.addElement(menuItem);
			}
		}
		return retval;
	}
  
  /**
   * Restores the original icon of a toggle button when it is deselected
   */
  class ResetIconListener implements ItemListener {
    ImageIcon originalIcon;

    public ResetIconListener(ImageIcon icon) {
      originalIcon = icon;
    }

    /**
     * Invoked when an item has been selected or deselected by the user.
     * Puts the original icon back on a deselected toggle button.
     */
    public void itemStateChanged(ItemEvent e) {
      // The original icon is restored only on deselection; selection is left to actionPerformed.
      if (e.getStateChange() == ItemEvent.DESELECTED) {
        Object obj = e.getItem();
        if (obj != null) {
          if (obj instanceof JToggleButton)
            ((JToggleButton)obj).setIcon(originalIcon);
        }
      }
    }

  }
}

package zallatec;

import com.ibm.db2.tools.common.CommonToolBar;
import com.ibm.db2.tools.common.CommonTrace;
import com.ibm.db2.tools.common.VariableGridLayout;

import common.ImageRepository;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;
import java.awt.Toolkit;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;

/**
 * Process modeler palette: pointer and zoom tools, a link tool group, the table tool, program
 * groups in paletteOrder, then the shortcut tool. setBounds switches between one and two columns
 * around switchoverHeight.
 */
public class ProcessModelerPalette extends ModelerPalette {
    /* Preferred order of program group types on the palette */
    static final Integer[] paletteOrder =
    { new Integer(10), new Integer(6),
      new Integer(8), new Integer(7),
      new Integer(3), new Integer(11),
      new Integer(5), new Integer(9),
      new Integer(4), new Integer(14),
      new Integer(15) };

    /* Holds either a single program factory or the icon, text and factories of a program group */
    class PaletteEntry {
        public ProgramFactory programFactory = null;
        public Icon groupIcon = null;
        public String groupText = null;
        public Vector groupFactories = null;
        public PaletteEntry(ProgramFactory newProgramFactory) {
            programFactory = newProgramFactory;
        }
        public PaletteEntry(Icon newGroupIcon, String newGroupText,
                            Vector newGroupFactories) {
            groupIcon = newGroupIcon;
            groupText = newGroupText;
            groupFactories = newGroupFactories;
        }
    }
    protected Vector paletteItems = new Vector();
    /**
     * Holds -1 only until the constructor sets it to 1. setFormat rebuilds only when asked for a
     * different count.
     */
    protected int formatShowing = -1;// number of columns
    /* A height below this amount will cause a switchover to 2 columns. This number is initially
       calculated based on the space required to display 1 column of palette items, and is capped
       at 75 pixels less than the screen height.  */
    protected int switchoverHeight = 0;
    /* Save the original layout for later restoration - it can be an odd layout manager to recreate */
    protected LayoutManager originalLayout = null;
    public ProcessModelerPalette(ModelerCanvas mc, Process p,
                                 ModelerFrame parentFrame) {
        super(mc);
        CommonTrace t = null;
        if (CommonTrace.isTrace())
            t = CommonTrace.create("zallatec",
                                   "ProcessModelerPalette", this,
                                   "ProcessModelerPalette(ModelerCanvas mc, Process p, ModelerFrame parentFrame)",
                                   new Object[] { mc, p, parentFrame });
        /* Build palette from scratch */
        buildPalette(p, parentFrame);
        /* Must be done after all buttons are added to get the correct preferred size */
        formatShowing = 1;
        // Lays out in the original one-column layout, so the preferred size read below is the
        // one-column height.
        doLayout();
        /* Save the original layout */
        originalLayout = getLayout();
        /* Calculate the switchover height required to move to 2 columns. */
        switchoverHeight = getPreferredSize().height;
        /* Cap this value at something that doesn't exceed the screen height */
        Dimension scrSize = Toolkit.getDefaultToolkit().getScreenSize();
        // For example, a preferred height of 900 on a 768-pixel screen gives 768 - 75 = 693.
        if (switchoverHeight + 75 > scrSize.height)
            switchoverHeight = scrSize.height - 75;
            // These two calls run whether or not the cap applied; only the assignment belongs to
            // the if.
            CommonTrace.write(t, "Palette switchover height = " + switchoverHeight);
            CommonTrace.exit(t);
    }
    /**
     * Adds tools in display order, and p must have a warehouse. Empty program groups and groups of
     * type 13 or 16 never appear.
     */
    protected void buildPalette(Process p, ModelerFrame parentFrame) {
        Warehouse wh = p.getWarehouse();
        Vector pgs = ProgramGroup.getCachedProgramGroups(wh, null);
        int size = pgs.size();
        ProgramGroup pg;
        Vector entries;
        Program prog;
        /* Next items saved so they can be reselected after re-creation of palette */
        String saveToolText = null;
        // The pointer's label is kept so the same button can be selected again once everything is
        // added. The pointer is also the default tool.
        PointerFactory saveFactory = new PointerFactory(canvas);
        saveToolText = saveFactory.getLabel();
        addElementFactory(saveFactory);
        /* Add the zoom object */
        addElementFactory(new ZoomFactory(wh, canvas));
        setDefaultFactory(saveFactory);
        addSeparator();
        // Holds the data link tool and three execution link tools. The ints 0, 1 and 2 passed
        // below go with the success, failure and completion cursors, in that order.
        Vector linkFactories = new Vector(4);
        /* Set up vector of factories which create various links. */
        linkFactories.addElement(new DataLinkFactory(wh, canvas));
        ImageIcon IC = ImageRepository.getIcon(ImageRepository.WC_TB_ARROW_GREEN);
        ImageIcon lIC = ImageRepository.getIcon(ImageRepository.WC_ARROW_GREEN_20);
        String tipValue = DVW1StringPool.get(111);
        linkFactories.addElement
            (new ExeLinkFactory(wh, canvas,
                                0, IC, tipValue, lIC,
                                ImageRepository.WC_CURSOR_SUCCESS_LINK_TOOL));
        IC = ImageRepository.getIcon(ImageRepository.WC_TB_ARROW_RED);
        lIC = ImageRepository.getIcon(ImageRepository.WC_ARROW_RED_20);
        tipValue = DVW1StringPool.get(112);
        linkFactories.addElement
            (new ExeLinkFactory(wh, canvas,
                                1, IC, tipValue, lIC,
                                ImageRepository.WC_CURSOR_FAILURE_LINK_TOOL));
        IC = ImageRepository.getIcon(ImageRepository.WC_TB_ARROW_BLUE);
        lIC = ImageRepository.getIcon(ImageRepository.WC_ARROW_BLUE_20);
        tipValue = DVW1StringPool.get(113);
        linkFactories.addElement
            (new ExeLinkFactory(wh, canvas,
                                2, IC, tipValue, lIC,
                                ImageRepository.WC_CURSOR_COMPLETION_LINK_TOOL));
        addElementFactoryGroup(ImageRepository.getScaledIcon
                               (ImageRepository.WC_ARROW_COLORED_20), DVW1StringPool.get(73),
                               linkFactories);
        addSeparator();
        addElementFactory(new TableFactory(wh, canvas, p.getName(), parentFrame));
        addSeparator();
        /* Vectors to hold UDP and DB2 program groups */
        Vector udpGroupFactories = new Vector();
        Vector udpGroupNames = new Vector();
        Vector db2GroupFactories = new Vector();
        Vector db2GroupNames = new Vector();
        ImageIcon db2Icon = null;
        ImageIcon udpIcon = null;
        int skipGroup, groupType;
        /* Create hashtable to hold palette entries, keyed by group type. Groups with multiple
           programs are saved as groups, groups with just one program as a single factory.
           The entries are taken out of the hashtable afterwards in the preferred order. */
        Hashtable palettePGs = new Hashtable();
        /* Process each group; groups without programs are not placed */
        for (int i = 0; i < size; i++) {
            pg = (ProgramGroup) pgs.elementAt(i);
            groupType = pg.getGroupType();
            /* Skip groups of types ignored or unimportant */
            if (groupType == 13 ||
                groupType == 16)
                continue;
            entries = new Vector();
            pg.getCachedChildren(entries, null, null);
            /* Keep UDP and DB2 groups in cascading menus separate from all others */
            skipGroup = (pg instanceof UDPProgramGroup ||
                         pg.isDB2Group())?1:0;
            int numProgs = entries.size();
            /* Process any groups which will go in cascading menus */
            if (numProgs > 1 || (skipGroup==1 && numProgs > 0)) {
                Vector progList = new Vector(numProgs);
                /* Get factory and icon for all programs in the group */
                for (int j = 0; j < numProgs; j++) {
                    prog = (Program)entries.elementAt(j);
                    /* Only add program to palette if not deprecated in VW model */
                    if (!prog.isIBMDeprecatedFromDefinition())
                        progList.addElement(new ProgramFactory(p, parentFrame, prog, null));
                }
                if (skipGroup == 0) {
                    PaletteEntry pe = new PaletteEntry(pg.getIcon(),
                                                       pg.getName(), progList);
                    // Keyed by type, so a later group of the same type replaces an earlier one.
                    palettePGs.put(new Integer(pg.getGroupType()), pe);
                } else {
                    if (pg instanceof UDPProgramGroup) {
                        udpGroupFactories.addElement(progList);
                        udpGroupNames.addElement(pg.getName());
                        // The UDP cascade uses the icon of the first UDP group found with
                        // programs.
                        if (udpIcon == null) {
                            udpIcon = (ImageIcon)pg.getIcon(2);
                        }
                    } else if (pg.isDB2Group()) {
                        db2GroupFactories.addElement(progList);
                        db2GroupNames.addElement(pg.getName());
                        // Likewise, the first DB2 group with programs supplies the DB2 cascade
                        // icon.
                        if (db2Icon == null) {
                            db2Icon = (ImageIcon)pg.getIcon(2);
                        }
                    }
                }
            /* Process the group which has only one entry */
            } else if (numProgs == 1) {
                prog = (Program)entries.elementAt(0);
                ImageIcon Icon = (ImageIcon)prog.getIcon(2);
                PaletteEntry pe = new PaletteEntry(new ProgramFactory(p, parentFrame, prog, Icon));
                palettePGs.put(new Integer(pg.getGroupType()), pe);
            }
        /* Processed all the program groups. Now build the palette using these and the saved entries.
           Basically just list the entries, but use a preferred order. */
        }
        /* First place all known program types */
        PaletteEntry pe;
        for (int i = 0; i < paletteOrder.length; i++) {
            pe = (PaletteEntry)palettePGs.get(paletteOrder[i]);
            // Cascades for types 3 and 11 go in only when no entry has that key. They are added
            // even when no groups of that kind were found, with empty lists and a null icon.
            if (pe != null) {
                if (pe.programFactory != null)
                    addElementFactory(pe.programFactory);
                else
                    addElementFactoryGroup((ImageIcon)pe.groupIcon,
                                           pe.groupText, pe.groupFactories);
                // Removing placed entries leaves only types missing from paletteOrder for the loop
                // below.
                palettePGs.remove(paletteOrder[i]);
            } else {
                /* Note, DB2 and UDP groups only have entries here within cascading menus.
                   For the moment, assume that they have an icon. */
                if (paletteOrder[i].intValue() == 3)
                    addElementFactoryCascade(db2Icon, DVWStringPool.get(220),
                                          db2GroupNames, db2GroupFactories);
                if (paletteOrder[i].intValue() == 11)
                    addElementFactoryCascade(udpIcon,
                                             ProgramGroup.UDPText, udpGroupNames, udpGroupFactories);
            }
        }
        /* Then place all unknown program types */
        Enumeration groups = palettePGs.elements();
        // Hashtable enumeration order is unspecified, so these leftover types come in no fixed
        // order.
        while (groups.hasMoreElements()) {
            pe = (PaletteEntry)groups.nextElement();
            if (pe != null) {
                if (pe.programFactory != null) {
                    addElementFactory(pe.programFactory);
                } else
                    addElementFactoryGroup((ImageIcon)pe.groupIcon,
                                           pe.groupText, pe.groupFactories);
            }
        }
        addSeparator();
        /* Create shortcut to unplaced objects at the end of the palette */
        addElementFactory(new ShortcutFactory(wh, canvas, p, parentFrame));
        /* Reselect remembered button - if still there - at this
           point all have been created but unrealized. */
        if (saveToolText != null) {
            // Matched by label only, after all buttons exist.
            selectButton(saveToolText, false);
        }
    }
/**
 * Set the format of the palette. Allowed numColumns
 *     1 = 1 column (default)
 *     2 = 2 columns
 *     3 = 3 columns
 *     ...
 * @param     numColumns    number of columns for format
 */
    public void setFormat(int numColumns) {
        CommonTrace t = null;
        if (CommonTrace.isTrace())
            t = CommonTrace.create("zallatec", "ProcessModelerPalette", this,
                                   "setFormat(int numColumns)",
                                   new Object[] { new Integer(numColumns) });
        /* Avoid mucking with things if already set */
        if (numColumns != formatShowing) {
            CommonTrace.write(t, "Rebuild palette for " + numColumns + "  column(s)");
            /* Remove the components from the palette */
            Component [] comps = getComponents();
            removeAll();
            /* Using the count of components we can now decide the proper number of rows for the
               swapped palette */
            int nRows = processComponentsIntoRows(numColumns, comps);
            /* Now set the new layout */
            if (numColumns == 1) {
                /* Put back the original layout manager */
                setLayout(originalLayout);
            } else {
                VariableGridLayout layout = new VariableGridLayout(nRows, numColumns);
                setLayout(layout);
            }
            formatShowing = numColumns;
        }
        CommonTrace.exit(t);
    }
    /**
     * Re-adds the components in order for a grid of numColumns, which must be at least 1 since it
     * is used with % and /. Buttons are re-added and every other component is dropped. Each run of
     * buttons ended by a non-button gets dummy padding, then numColumns separators as one row.
     * Consecutive non-buttons give one separator row, and a leading one gives none. Returns the
     * row count.
     */
    private int processComponentsIntoRows(int numColumns, Component [] comps) {
        /* A little work is necessary to get the buttons grouped together in rows */
        int nbtns = 0;
        int nadded = 0;
        int npad;
        int totalButtons = comps.length;
        for (int i=0; i<totalButtons; i++) {
            if (comps[i] instanceof AbstractButton) {
                add(comps[i]);
                nadded++;
            } else {
                if (nadded != 0) {
                    // For 2 columns and 5 buttons this adds 1 dummy, giving 6 buttons before the
                    // 2 separators; for 3 columns and 4 buttons it adds 2.
                    npad = (numColumns - nadded%numColumns) % numColumns;
                    while (npad > 0) {
                        /* a dummy button to fill the slot */
                        add(makeDummyButton());
                        npad--;
                    }
                    /* Insert a separator after every set of buttons */
                    nbtns = numColumns;
                    while (nbtns > 0) {
                        addSeparator();
                        nbtns--;
                    }
                    nadded = 0;
                }
            }
        }
        /* Add any required dummy buttons to fill out the last row */
        nbtns = getComponentCount();
        // With 2 columns and 13 components, one dummy is added, giving 14 components and 7 rows.
        nadded = (numColumns - nbtns%numColumns) % numColumns;
        while (nadded > 0) {
            add(makeDummyButton());
            nadded--;
        }
        return (getComponentCount()/numColumns);
    }
/**
 * makeDummyButton
 * Create a dummy button to fill out the palette
 * @return AbstractButton    - a button usable in the Common Palette
 */
    private AbstractButton makeDummyButton() {
        // A JButton, so a later setFormat treats it as a button and keeps it. It stays invisible.
        JButton newButt = new JButton();
        newButt.putClientProperty("UAKey", "IGNORE");
        newButt.setVisible(false);
        return newButt;
    }
/**
 * setBounds
 * Override method so that the format can be set whenever the size of the palette is
 * modified.
 * @param x    any change to be applied
 * @param y    any change to be applied
 * @param width    the new width of the palette
 * @param height   the new height of the palette
 */
    public void setBounds(int x, int y, int width, int height) {
        // switchoverHeight is the capped one-column preferred height, so two columns are used
        // whenever the palette is shorter than one full column. Repeated calls with the same
        // outcome do nothing, since setFormat ignores an unchanged count.
        super.setBounds(x, y, width, height);
        if (height >= switchoverHeight)
            setFormat(1);
        else
            setFormat(2);
    }
 }

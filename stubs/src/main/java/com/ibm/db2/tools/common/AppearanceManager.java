/* Stand-in for the tool library's appearance settings: fonts come from the Swing look and feel. */
package com.ibm.db2.tools.common;

import java.awt.Font;

import javax.swing.UIManager;

public class AppearanceManager
{
    /** The only appearance is "default": the look and feel's label font. */
    public static Font getFont(String appearance)
    {
        return UIManager.getFont("Label.font");
    }
}

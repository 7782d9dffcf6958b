/* Stand-in for the tool library's multi-line entry area: a plain JTextArea. */
package com.ibm.db2.tools.common;

import javax.swing.JTextArea;

public class AssistArea extends JTextArea
{
    /** Whether an entry is required; kept with the area. */
    protected boolean required;

    public AssistArea(boolean required)
    {
        this.required = required;
    }
}

/* Stand-in for the tool library's multi-line text entry (an editor pane): a plain JEditorPane. */
package com.ibm.db2.tools.common;

import javax.swing.JEditorPane;

public class AssistText extends JEditorPane
{
    /** Whether an entry is required; kept with the field. */
    protected boolean required;

    public AssistText(boolean required)
    {
        this.required = required;
    }
}

/*
 * Adds a field for the new name under the process picker inherited from the move panel. The panel
 * is incomplete until the trimmed name is non-empty.
 */
package zallatec;

import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Panel that picks the process and the new name of the objects being copied; both are needed.
 */
public class CopyVWObjectPanel extends MoveVWObjectPanel
{
    protected JTextField newName = new JTextField(20);

    public CopyVWObjectPanel(VWObject obj, Vector locations, String targetLabel, String newNameLabel)
    {
        super(obj, locations, targetLabel, newNameLabel);
    }

    public void buildPanel()
    {
        super.buildPanel();
        JLabel label = new JLabel(newNameLabel);
        label.setLabelFor(newName);
        add(label);
        add(newName);
        // Each edit of the name reaches this panel as a document event.
        newName.getDocument().addDocumentListener(this);
    }

    public String getNewName()
    {
        // The text is trimmed, so a name of only blanks reads as empty and keeps missingInfo true.
        return newName.getText().trim();
    }

    public void setNewName(String name)
    {
        newName.setText(name);
    }

    public boolean missingInfo()
    {
        return super.missingInfo() || getNewName().length() == 0;
    }
}

package zallatec;

import common.PanelChangeListener;
import common.SloshBucketTree;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

/**
 * The tables to choose from on the left and the tables chosen on the right, with buttons that
 * move the selected ones across.
 */
public class TableSelectionPanel extends JPanel
{
    private SloshBucket slosh = new SloshBucket();

    public TableSelectionPanel(TableSelectionTreeModifier lhsModifier, Vector rhsObjects, String lhsLabel, String rhsLabel)
    {
        super(new BorderLayout());
        lhsModifier.tree = slosh.left;
        slosh.left.setBorder(new TitledBorder(lhsLabel));
        slosh.right.setBorder(new TitledBorder(rhsLabel));
        setRHSTreeObjects(rhsObjects);
        add(slosh);
    }

    /** the objects at the top of the right tree */
    public Vector getSelectedItems()
    {
        return slosh.right.getObjects(false);
    }

    public void setRHSTreeObjects(Vector objects)
    {
        slosh.right.setObjects(objects);
    }

    public SloshBucket getSlosh()
    {
        return slosh;
    }

    /** The two-sided chooser of the panel: available objects on the left, chosen on the right. */
    public static class SloshBucket extends JPanel implements ActionListener
    {
        SloshBucketTree left = new SloshBucketTree();
        SloshBucketTree right = new SloshBucketTree();
        JButton add = new JButton(">");
        /** told when objects moved */
        PanelChangeListener listener;

        SloshBucket()
        {
            super(new BorderLayout(5, 5));
            JPanel buttons = new JPanel(new GridLayout(0, 1, 0, 5));
            JButton remove = new JButton("<");
            buttons.add(add);
            buttons.add(remove);
            add.addActionListener(this);
            remove.addActionListener(this);
            JPanel middle = new JPanel();
            middle.add(buttons);
            add(left, BorderLayout.WEST);
            add(middle, BorderLayout.CENTER);
            add(right, BorderLayout.EAST);
        }

        public void actionPerformed(ActionEvent e)
        {
            if (e.getSource() == add)
                right.addObjects(left.takeSelected());
            else
                left.addObjects(right.takeSelected());
            if (listener != null)
                listener.panelChanged();
        }

        public Object getRightPanel(int index)
        {
            return right;
        }
    }
}

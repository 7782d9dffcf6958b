package zallatec;

import javax.swing.JFrame;

import navigator.NavObject;

/**
 * Properties of a file: name, description, file type and fields. It shows itself, since its
 * action does not.
 */
public class FilePropertiesView extends TablePropertiesView
{
    /** fileType: the file type of a new file */
    public FilePropertiesView(JFrame frame, NavObject obj, int fileType, FileListener listener)
    {
        super(frame, obj, false, fileType, "zallatec.File");
        setVisible(true);
    }
}

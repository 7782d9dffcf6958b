package zallatec;

import javax.swing.JFrame;

/**
 * The publishing parameters of a step of the OLAP publish program FLGNXOLN.
 */
public class PublishOlapProperties extends PublishVWProperties
{
    public PublishOlapProperties(JFrame frame, Step step)
    {
        super(frame, step, 10122);
    }
}

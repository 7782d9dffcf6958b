/* Stand-in for the Control Center's selection tree of a slosh-bucket (available/selected) panel. */
package common;

public class SloshBucketTree extends javax.swing.JPanel
{
}

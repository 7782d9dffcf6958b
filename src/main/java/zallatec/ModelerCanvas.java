package zallatec;

public class ModelerCanvas extends javax.swing.JComponent
{
}

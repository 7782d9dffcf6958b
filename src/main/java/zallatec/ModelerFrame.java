package zallatec;

public class ModelerFrame extends javax.swing.JFrame
{
}

package zallatec;

public class TitledPopupBorder extends javax.swing.border.TitledBorder
{
}

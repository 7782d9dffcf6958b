package zallatec;

public class WarehouseCenter extends javax.swing.JFrame
{
}

package zallatec;

public class TableSelectionPanel
{
}

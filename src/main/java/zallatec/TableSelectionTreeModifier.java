package zallatec;

public class TableSelectionTreeModifier
{
}

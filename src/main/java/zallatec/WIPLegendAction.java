package zallatec;

public class WIPLegendAction extends navigator.NavAction
{
}

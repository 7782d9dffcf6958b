package zallatec;

public class ViewGeneralPage
{
}

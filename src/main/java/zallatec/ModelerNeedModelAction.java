package zallatec;

public class ModelerNeedModelAction extends navigator.NavAction
{
}

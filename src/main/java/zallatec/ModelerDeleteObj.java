package zallatec;

public class ModelerDeleteObj extends navigator.NavAction
{
}

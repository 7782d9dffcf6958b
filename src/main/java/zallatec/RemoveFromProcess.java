package zallatec;

public class RemoveFromProcess extends navigator.NavAction
{
}

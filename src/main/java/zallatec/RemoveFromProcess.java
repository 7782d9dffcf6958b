package zallatec;

import navigator.NavAction;

public class RemoveFromProcess extends NavAction
{
    // PENDING processes
    public RemoveFromProcess(String name)
    {
        super(name);
    }
}

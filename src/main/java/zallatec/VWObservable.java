package zallatec;

import java.util.Observer;

/**
 * A navigator object that others can observe: wrappers such as process steps register here to
 * hear of changes and of the "DELETE" notification.
 */
public interface VWObservable
{
    public void addObserver(Observer o);
}

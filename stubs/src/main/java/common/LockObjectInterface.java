/* Stand-in for the Control Center's lockable object: what LockAdapter needs to lock it, its directory id and its name. */
package common;

public interface LockObjectInterface
{
    /** The directory id that keys the object's lock. */
    Object getDirID();

    String getName();
}

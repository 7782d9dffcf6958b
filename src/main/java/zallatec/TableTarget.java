package zallatec;

/**
 * A table seen as an object of a warehouse target. View properties cast a View to this type, so
 * it is an interface that Table implements.
 */
public interface TableTarget
{
    public Warehouse getWarehouse();
}

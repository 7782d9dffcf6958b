/* Stand-in: TODO say what this stands in for. */
package navigator;

public interface AlterActionInterface
{
}

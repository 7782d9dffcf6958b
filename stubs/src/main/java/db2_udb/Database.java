/* Stand-in: TODO say what this stands in for. */
package db2_udb;

public class Database
{
}

/*
 * Fills an existing target from a DataHelper rather than creating it.
 */
package tasty.deser;

public interface Parser
{
	void parse( Object target, DataHelper input );
}

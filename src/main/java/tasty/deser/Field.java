/*
 * Contract for one property mapping: parse copies data into the target, and serialize writes the
 * target's value out.
 */
package tasty.deser;

public interface Field
{
	void parse( DataHelper field, Object target );

	void serialize( Object target, DataBuilder builder );
}

/*
 * Base for single-key primitive fields: parse checks that the key is present and then delegates to
 * the subclass's parseValue.
 */
package tasty.deser;

public abstract class KeyedField implements Field
{
	public KeyedField( final String key )
	{
		this.key = key;
	}

	protected final String key;

	protected abstract void parseValue( DataHelper hp, Object target );

	@Override
	public void parse( final DataHelper dataHelper, final Object target )
	{
		// A missing key leaves the target's current value in place instead of assigning a default;
		// DoubleField2 overrides this to set its default.
		if( !dataHelper.hasField( this.key ) )
		{
			return;
		}

		parseValue( dataHelper, target );
	}

	@Override
	public String toString()
	{
		return this.getClass().getSimpleName() + "{" +
				"key='" + this.key +
				'}';
	}
}

/*
 * Binds a key to a primitive long property through ToLongFunction and ObjLongConsumer, avoiding
 * boxing.
 */
package tasty.deser;

import java.util.function.ObjLongConsumer;
import java.util.function.ToLongFunction;

public class LongField extends KeyedField
{
	private final ToLongFunction getter;
	private final ObjLongConsumer setter;

	public LongField( final String key, final ToLongFunction getter, final ObjLongConsumer setter )
	{
		super( key );
		this.getter = getter;
		this.setter = setter;
	}

	@Override
	protected void parseValue( final DataHelper dh, final Object target )
	{
		// Only reached when the key exists, so the 0L default never overwrites a value for a
		// missing entry.
		final long value = dh.getLong( this.key );
		setter.accept( target, value );
	}

	@Override
	public void serialize( final Object target, final DataBuilder builder )
	{
		// Always written, zero and negative values included.
		builder.add( key, getter.applyAsLong( target ) );
	}
}

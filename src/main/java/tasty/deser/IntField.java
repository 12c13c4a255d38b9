/*
 * Binds a key to a primitive int property through ToIntFunction and ObjIntConsumer, avoiding
 * boxing.
 */
package tasty.deser;

import java.util.function.ObjIntConsumer;
import java.util.function.ToIntFunction;

public class IntField extends KeyedField
{
	private final ToIntFunction getter;
	private final ObjIntConsumer setter;

	public IntField( final String key, final ToIntFunction getter, final ObjIntConsumer setter )
	{
		super( key );
		this.getter = getter;
		this.setter = setter;
	}

	@Override
	protected void parseValue( final DataHelper dh, final Object target )
	{
		// Only reached when the key exists, so the 0 default of getInt does not replace a value
		// for a missing entry.
		final int value = dh.getInt( this.key );
		setter.accept( target, value );
	}

	@Override
	public void serialize( final Object target, final DataBuilder builder )
	{
		// Always written, including 0 and negatives; FieldSchema.integerPositive overrides this to
		// skip negatives.
		builder.add( key, getter.applyAsInt( target ) );
	}
}

/*
 * Binds a key to a primitive double property with a default used when the key is absent, and
 * writes only finite values.
 */
package tasty.deser;

import java.util.function.ObjDoubleConsumer;
import java.util.function.ToDoubleFunction;

public class DoubleField2 extends KeyedField
{
	private final ToDoubleFunction getter;
	private final ObjDoubleConsumer setter;
	/**
	 * Assigned to the target whenever the key is missing; the three-argument constructor makes it
	 * NaN.
	 */
	private final double defaultValue;

	public DoubleField2( final String key, final ToDoubleFunction getter, final ObjDoubleConsumer setter )
	{
		this( key, getter, setter, Double.NaN );
	}

	public DoubleField2( final String key, final ToDoubleFunction getter, final ObjDoubleConsumer setter, final double defaultValue )
	{
		super( key );
		this.getter = getter;
		this.setter = setter;
		this.defaultValue = defaultValue;
	}

	@Override
	protected void parseValue( final DataHelper dh, final Object target )
	{
		final double value = dh.getDouble( this.key );
		setter.accept( target, value );
	}

	@Override
	public void parse( final DataHelper dh, final Object target )
	{
		// Overrides KeyedField.parse, which would leave the target unchanged, so a missing key
		// actively sets defaultValue.
		if( !dh.hasField( this.key ) )
		{
			setter.accept( target, defaultValue );
			return;
		}

		parseValue( dh, target );
	}

	@Override
	public void serialize( final Object target, final DataBuilder builder )
	{
		final double value = getter.applyAsDouble( target );
		// NaN and infinities are skipped. With the NaN default a round trip holds: a NaN property
		// is omitted on write and set back to NaN on read.
		if( Double.isNaN( value ) || Double.isInfinite( value ) )
		{
			return;
		}
		builder.add( key, value );
	}
}

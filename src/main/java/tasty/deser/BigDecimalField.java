/*
 * Maps a BigDecimal property to and from a keyed entry, relying on ObjectValueField for the
 * presence check on read and the null check on write.
 */
package tasty.deser;

import java.math.BigDecimal;
import java.util.function.BiConsumer;
import java.util.function.Function;

public class BigDecimalField extends PropertyField.ObjectValueField
{
	@SuppressWarnings( "unchecked" )
	public BigDecimalField( final String key, final Function getter, final BiConsumer setter )
	{
		super( key, getter, setter );
	}

	@Override
	protected void writeValue( final DataBuilder builder, final Object v )
	{
		// Only reached with a non-null value because ObjectValueField.serialize drops nulls first;
		// a getter returning a non-BigDecimal fails here with a ClassCastException.
		writeBigDecimal( builder, (BigDecimal)v );
	}

	@Override
	protected BigDecimal readValue( final DataHelper dh )
	{
		// Called only after hasField confirmed the key, so the one-argument overload's
		// BigDecimal.ZERO default is not what marks a missing entry.
		return dh.getBigDecimal( this.key );
	}

	protected void writeBigDecimal( final DataBuilder builder, final BigDecimal target )
	{
		builder.add( key, target );
	}
}

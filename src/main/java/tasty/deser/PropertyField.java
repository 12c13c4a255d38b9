/*
 * Base for fields that move a value through an untyped Function getter and BiConsumer setter keyed
 * by one name.
 */
package tasty.deser;

import java.util.function.BiConsumer;
import java.util.function.Function;

public abstract class PropertyField implements Field
{
	protected final String key;
	protected final BiConsumer<Object, Object> setter;
	protected final Function<Object, Object> getter;

	@SuppressWarnings( "unchecked" )
	public PropertyField( final String key, final Function getter, final BiConsumer setter )
	{
		this.setter = setter;
		this.getter = getter;
		this.key = key;
	}

	/**
	 * Moves the value between two objects directly through getter and setter, with no
	 * serialization step.
	 */
	public void copy( final Object from, final Object to )
	{
		final Object value = getter.apply( from );
		this.setter.accept( to, value );
	}

	@Override
	public String toString()
	{
		return getClass().getSimpleName() + "{" +
				"key='" + this.key +
				'}';
	}

	/**
	 * Template for object-valued fields: subclasses supply only readValue and writeValue, while
	 * the final parse and serialize handle absent keys and null values.
	 */
	public static abstract class ObjectValueField extends PropertyField
	{
		@SuppressWarnings( "unchecked" )
		public ObjectValueField( final String key, final Function getter, final BiConsumer setter )
		{
			super( key, getter, setter );
		}

		protected abstract Object readValue( DataHelper dh );

		protected abstract void writeValue( DataBuilder builder, Object v );

		@Override
		public final void parse( final DataHelper dataHelper, final Object target )
		{
			// An absent key leaves the target unchanged, so readValue never sees a missing key.
			if( !dataHelper.hasField( this.key ) )
			{
				return;
			}
			final Object value = readValue( dataHelper );
			this.setter.accept( target, value );
		}

		@Override
		public final void serialize( final Object target, final DataBuilder builder )
		{
			final Object value = this.getter.apply( target );

			// A null value writes nothing, so writeValue always receives a non-null value.
			if( value == null )
			{
				return;
			}

			writeValue( builder, value );
		}
	}
}

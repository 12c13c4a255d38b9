/*
 * Binds a key to a String property through the untyped PropertyField getter and setter.
 */
package tasty.deser;

import java.util.function.BiConsumer;
import java.util.function.Function;

@SuppressWarnings( "unchecked" )
public class StringField2 extends PropertyField
{
	public StringField2( final String key, final Function getter, final BiConsumer setter )
	{
		super( key, getter, setter );
	}

	@Override
	public void parse( final DataHelper hp, final Object target )
	{
		// There is no hasField check, so a missing key sets the property to getString's null
		// default.
		final String value = hp.getString( this.key );
		this.setter.accept( target, value );
	}

	@Override
	public void serialize( final Object target, final DataBuilder builder )
	{
		// A null string is passed to the builder unchanged.
		final String value = (String)this.getter.apply( target );
		builder.add( key, value );
	}
}

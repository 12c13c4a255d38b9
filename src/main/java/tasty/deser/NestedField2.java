/*
 * Maps a property holding a nested object. On read, a child section is turned into an instance by
 * childConverter and filled by the parser; on write, the value goes to the builder together with
 * its own serializer.
 */
package tasty.deser;

import java.util.function.BiConsumer;
import java.util.function.Function;

@SuppressWarnings( "unchecked" )
public class NestedField2 extends PropertyField
{
	protected final Function childConverter;
	protected final Serializer serializer;
	protected final Parser parser;

	public NestedField2( final String key, final Function getter, final BiConsumer setter, final Function childConverter, final Serializer serializer, final Parser parser )
	{
		super( key, getter, setter );

		this.childConverter = childConverter;
		this.serializer = serializer;
		this.parser = parser;
	}

	@Override
	public void parse( final DataHelper dh, final Object target )
	{
		// There is no hasField check: an absent child makes parseObject return null, and that null
		// is passed to the setter, clearing the property.
		final Object obj = dh.parseObject( key, parser, childConverter );
		this.setter.accept( target, obj );
	}

	@Override
	public void serialize( final Object target, final DataBuilder builder )
	{
		final Object value = this.getter.apply( target );
		// A null property value is passed to the builder as is, together with the serializer.
		builder.add( key, value, serializer );
	}
}

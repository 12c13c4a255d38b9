/*
 * Field that only writes: it delegates serialize to a Serializer and does nothing on parse.
 */
package tasty.deser;

public class SerializeOnlyField implements Field
{
	private final Serializer serializer;

	public SerializeOnlyField( final Serializer serializer )
	{
		this.serializer = serializer;
	}

	/**
	 * Intentionally empty, so incoming data for this key is never applied to the target.
	 */
	@Override
	public void parse( final DataHelper field, final Object target )
	{

	}

	@Override
	public void serialize( final Object target, final DataBuilder builder )
	{
		this.serializer.serialize( target, builder );
	}
}

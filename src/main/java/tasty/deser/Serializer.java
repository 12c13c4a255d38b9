package tasty.deser;

/**
 * Writes the fields of a target into a builder.
 */
public interface Serializer
{
	void serialize( Object target, DataBuilder builder );
}

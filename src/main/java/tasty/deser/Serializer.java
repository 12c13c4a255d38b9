/*
 * Writes a target's data into a builder whose type the implementation can narrow through B.
 */
package tasty.deser;

public interface Serializer<T, B extends DataBuilder>
{
	void serialize( T target, B builder );
}

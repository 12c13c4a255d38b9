/*
 * Single type for objects that can both write to a DataBuilder and fill a target from a
 * DataHelper.
 */
package tasty.deser;

public interface DeSer extends Serializer, Parser
{
}

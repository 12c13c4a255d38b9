/*
 * Write side of the format: typed add methods put one keyed value each and return the builder so
 * calls can chain. Collections and objects are handed a Serializer to write their contents.
 */
package tasty.deser;

import java.math.BigDecimal;
import java.util.Iterator;

public interface DataBuilder
{
	DataBuilder add( String key, String value );

	DataBuilder add( String key, int value );

	DataBuilder add( String key, long value );

	DataBuilder add( String key, boolean value );

	DataBuilder add( String key, double value );

	DataBuilder add( String key, BigDecimal value );

	/**
	 * A null iterable, a null iterator or an empty one writes nothing and returns this, so an
	 * empty collection leaves no key at all instead of an empty entry.
	 */
	default DataBuilder add( final String key, final Iterable iterable, final Serializer serializer )
	{
		if( iterable == null )
		{
			return this;
		}

		final Iterator iterator = iterable.iterator();

		return ( iterator == null || !iterator.hasNext() )
				? this
				: add( key, iterator, serializer );
	}

	DataBuilder add( String key, Iterator iterator, Serializer serializer );

	DataBuilder add( String key, Object value, Serializer serializer );
}

/*
 * Read side of the format: typed getters look up a key with an explicit default, and one-argument
 * overloads supply fixed defaults. getChild exposes a nested section, and parseObject combines it
 * with a Parser to build or fill an object from that section.
 */
package tasty.deser;

import java.math.BigDecimal;
import java.util.Objects;
import java.util.function.Function;

public interface DataHelper
{
	String getString( String key, String defaultValue );

	int getInt( String key, int defaultValue );

	long getLong( String key, long defaultValue );

	boolean getBoolean( String key, boolean defaultValue );

	double getDouble( String key, double defaultValue );

	float getFloat( final String key, final float defaultValue );

	BigDecimal getBigDecimal( String key, BigDecimal defaultValue );

	DataHelper getChild( String key );

	boolean hasField( String key );

	/**
	 * Defaults for a missing key: null for strings, 0 and 0L for integers, false for booleans, NaN
	 * for double and float, BigDecimal.ZERO for BigDecimal.
	 */
	default String getString( final String key )
	{
		return getString( key, null );
	}

	default int getInt( final String key )
	{
		return getInt( key, 0 );
	}

	default long getLong( final String key )
	{
		return getLong( key, 0L );
	}

	default boolean getBoolean( final String key )
	{
		return getBoolean( key, false );
	}

	default double getDouble( final String key )
	{
		return getDouble( key, Double.NaN );
	}

	default float getFloat( final String key )
	{
		return getFloat( key, Float.NaN );
	}

	default BigDecimal getBigDecimal( final String key )
	{
		return getBigDecimal( key, BigDecimal.ZERO );
	}

	/**
	 * The parser is checked before the lookup, so a null parser fails even when the key is absent.
	 * An absent child returns null without calling the factory; otherwise the factory builds the
	 * instance from the child data and the parser then fills it.
	 */
	default Object parseObject( final String key, final Parser parser, final Function factory )
	{
		Objects.requireNonNull( parser );

		final DataHelper child = getChild( key );

		if( child == null )
		{
			return null;
		}

		final Object instance = factory.apply( child );
		parser.parse( instance, child );

		return instance;
	}

	/**
	 * Fills an existing target instead of creating one; an absent child leaves the target
	 * untouched.
	 */
	default void parseObject( final String key, final Parser parser, final Object target )
	{
		Objects.requireNonNull( parser );

		final DataHelper child = getChild( key );

		if( child == null )
		{
			return;
		}

		parser.parse( target, child );
	}
}

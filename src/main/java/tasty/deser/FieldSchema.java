/*
 * Fluent builder that collects Field mappings for one target class in insertion order. Each typed
 * method wraps a getter and setter pair in the matching Field and returns the schema as its self
 * type S, so calls chain. SchemaDeSer takes the class and the field list and walks that list in
 * order on every parse and serialize.
 */
package tasty.deser;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.ObjDoubleConsumer;
import java.util.function.ObjIntConsumer;
import java.util.function.ObjLongConsumer;
import java.util.function.ToDoubleFunction;
import java.util.function.ToIntFunction;
import java.util.function.ToLongFunction;

@SuppressWarnings( "unchecked" )
public abstract class FieldSchema<T, S extends FieldSchema<T, S>>
{
	private final Class<T> targetClass;
	private final List<Field> fields;

	protected FieldSchema( final Class<T> targetClass )
	{
		// 20 is only the initial ArrayList capacity, not a limit on the number of fields.
		this( targetClass, 20 );
	}

	protected FieldSchema( final Class<T> targetClass, final int capacity )
	{
		this( targetClass, new ArrayList<Field>( capacity ) );
	}

	/**
	 * The list is stored as given, not copied, and getFields returns it directly, so a SchemaDeSer
	 * built from this schema sees fields added later.
	 */
	protected FieldSchema( final Class<T> targetClass, final List fields )
	{
		this.targetClass = targetClass;
		this.fields = (List<Field>)fields;
	}

	public S booleanB( String key, final BooleanField.ToBoolean<T> getter, final BooleanField.ObjBooleanConsumer<T> setter )
	{
		return add( new BooleanField( key, getter, setter ) );
	}

	public S integer( String key, final ToIntFunction<T> getter, final ObjIntConsumer<T> setter )
	{
		return add( new IntField( key, getter, setter ) );
	}

	/**
	 * Negative values are omitted on write. For example, -1 writes no key, and parsing that output
	 * leaves the property as it was because KeyedField.parse skips absent keys.
	 */
	public S integerPositive( final String key, final ToIntFunction<T> getter, final ObjIntConsumer<T> setter )
	{
		return this.add( new IntField( key, getter, setter )
		{
			@Override
			public void serialize( final Object target, final DataBuilder builder )
			{
				final int value = getter.applyAsInt( (T)target );

				if( value < 0 )
				{
					return;
				}
				builder.add( this.key, value );
			}
		} );
	}

	public S longL( final String key, final ToLongFunction<T> getter, final ObjLongConsumer<T> setter )
	{
		return add( new LongField( key, getter, setter ) );
	}

	public S string( final String key, final Function<T, String> getter, final BiConsumer<T, String> setter )
	{
		return add( new StringField2( key, getter, setter ) );
	}

	/**
	 * Write-only mapping: the wrapping SerializeOnlyField ignores parse, so the key is emitted but
	 * never read back.
	 */
	public S stringSerializeOnly( final String key, final Function<T, String> getter )
	{
		return this.add( new SerializeOnlyField( ( target, builder ) ->
		{
			addStringValue( key, getter, target, builder );
		} ) );
	}

	private static void addStringValue( final String key, final Function getter, final Object target, final DataBuilder builder )
	{
		// The raw getter is cast to String, so a getter returning another type fails here at write
		// time.
		builder.add( key, (String)getter.apply( target ) );
	}

	public S doubleD( final String key, final ToDoubleFunction<T> getter, final ObjDoubleConsumer<T> setter )
	{
		return add( new DoubleField2( key, getter, setter ) );
	}

	public S doubleD( final String key, final ToDoubleFunction<T> getter, final ObjDoubleConsumer<T> setter, final double defaultValue )
	{
		return add( new DoubleField2( key, getter, setter, defaultValue ) );
	}

	public S bigDecimal( final String key, final Function<T, BigDecimal> getter, final BiConsumer<T, BigDecimal> setter )
	{
		return add( new BigDecimalField( key, getter, setter ) );
	}

	public <U> S nested( final String key, final Function<T, U> getter, final BiConsumer<T, U> setter, final Function<DataHelper, U> childConverter, final Serializer serializer, final Parser parser )
	{
		return add( new NestedField2( key, getter, setter, childConverter, serializer, parser ) );
	}

	/**
	 * One DeSer serves as both the child serializer and the child parser.
	 */
	public <U> S nested( final String key, final Function<T, U> getter, final BiConsumer<T, U> setter, final Function<DataHelper, U> childConverter, final DeSer deser )
	{
		return nested( key, getter, setter, childConverter, deser, deser );
	}

	/**
	 * Returns this cast to S so typed calls chain; this relies on the subclass passing its own
	 * type as S.
	 */
	public S add( final Field field )
	{
		this.fields.add( field );
		return (S)this;
	}

	public List<Field> getFields()
	{
		return this.fields;
	}

	public Class<T> getTargetClass()
	{
		return this.targetClass;
	}
}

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

/**
 * Fluent builder collecting fields in order; that order is the order used for parsing and
 * serializing.
 */
@SuppressWarnings( "unchecked" )
public abstract class FieldSchema
{
	private final Class<Object> targetClass;
	private final List<Field> fields;

	protected FieldSchema( final Class targetClass )
	{
		// 20 is only the initial list capacity, not a limit.
		this( targetClass, 20 );
	}

	protected FieldSchema( final Class targetClass, final int capacity )
	{
		this( targetClass, new ArrayList<Field>( capacity ) );
	}

	/**
	 * The list is stored as given, not copied, so later changes to it show through getFields.
	 */
	protected FieldSchema( final Class targetClass, final List fields )
	{
		this.targetClass = (Class<Object>)targetClass;
		this.fields = (List<Field>)fields;
	}

	public FieldSchema booleanB( String key, final BooleanField.ToBoolean getter, final BooleanField.ObjBooleanConsumer setter )
	{
		return add( new BooleanField( key, getter, setter ) );
	}

	public FieldSchema integer( String key, final ToIntFunction<Object> getter, final ObjIntConsumer<Object> setter )
	{
		return add( new IntField( key, getter, setter ) );
	}

	/**
	 * Negative values are skipped on output, so -1 is never written; parsing still reads whatever
	 * value is present.
	 */
	public FieldSchema integerPositive( final String key, final ToIntFunction<Object> getter, final ObjIntConsumer<Object> setter )
	{
		return this.add( new IntField( key, getter, setter )
		{
			@Override
			public void serialize( final Object target, final DataBuilder builder )
			{
				final int value = getter.applyAsInt( target );

				if( value < 0 )
				{
					return;
				}
				builder.add( this.key, value );
			}
		} );
	}

	public FieldSchema longL( final String key, final ToLongFunction<Object> getter, final ObjLongConsumer<Object> setter )
	{
		return add( new LongField( key, getter, setter ) );
	}

	public FieldSchema string( final String key, final Function<Object, String> getter, final BiConsumer<Object, String> setter )
	{
		return add( new StringField2( key, getter, setter ) );
	}

	/**
	 * Written on serialize, ignored on parse; the setter side of the property never runs.
	 */
	public FieldSchema stringSerializeOnly( final String key, final Function<Object, String> getter )
	{
		return this.add( new SerializeOnlyField( ( target, builder ) ->
		{
			addStringValue( key, getter, target, builder );
		} ) );
	}

	private static void addStringValue( final String key, final Function getter, final Object target, final DataBuilder builder )
	{
		// The cast fails with ClassCastException if the getter returns a non-String.
		builder.add( key, (String)getter.apply( target ) );
	}

	public FieldSchema doubleD( final String key, final ToDoubleFunction<Object> getter, final ObjDoubleConsumer<Object> setter )
	{
		return add( new DoubleField2( key, getter, setter ) );
	}

	/**
	 * The default is written to the target when the key is absent at parse time.
	 */
	public FieldSchema doubleD( final String key, final ToDoubleFunction<Object> getter, final ObjDoubleConsumer<Object> setter, final double defaultValue )
	{
		return add( new DoubleField2( key, getter, setter, defaultValue ) );
	}

	public FieldSchema bigDecimal( final String key, final Function<Object, BigDecimal> getter, final BiConsumer<Object, BigDecimal> setter )
	{
		return add( new BigDecimalField( key, getter, setter ) );
	}

	public <U> FieldSchema nested( final String key, final Function<Object, U> getter, final BiConsumer<Object, U> setter, final Function<DataHelper, U> childConverter, final Serializer serializer, final Parser parser )
	{
		return add( new NestedField2( key, getter, setter, childConverter, serializer, parser ) );
	}

	/**
	 * Uses the same object as both serializer and parser.
	 */
	public <U> FieldSchema nested( final String key, final Function<Object, U> getter, final BiConsumer<Object, U> setter, final Function<DataHelper, U> childConverter, final DeSer deser )
	{
		return nested( key, getter, setter, childConverter, deser, deser );
	}

	/**
	 * Returns this so schema definitions can be chained.
	 */
	public FieldSchema add( final Field field )
	{
		this.fields.add( field );
		return this;
	}

	/**
	 * Returns the live list; adding to it changes the schema.
	 */
	public List<Field> getFields()
	{
		return this.fields;
	}

	public Class<Object> getTargetClass()
	{
		return this.targetClass;
	}
}

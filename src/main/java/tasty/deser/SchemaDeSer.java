/*
 * Drives parsing and serialization of one target type from a list of Field mappings, usually taken
 * from a FieldSchema. parse(DataHelper) creates an instance with the supplier function and then
 * runs each field's parse on it in list order; serialize runs each field's serialize in the same
 * order. Any field failure is rethrown with the target class and the field attached.
 */
package tasty.deser;

import java.util.Collections;
import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;

public abstract class SchemaDeSer implements tasty.deser.DeSer
{
	private final Class<Object> targetClass;
	private final Function<DataHelper, Object> instanceSupplier;

	private final List<Field> fields;

	@SuppressWarnings( "unchecked" )
	public SchemaDeSer( final Supplier supplier, final FieldSchema schema )
	{
		// Adapts a plain Supplier to the DataHelper-taking form; the data is ignored when creating
		// the instance.
		this( (Function<DataHelper, Object>)( dh ) -> supplyInstance( supplier, dh ), schema );
	}

	@SuppressWarnings( "unchecked" )
	public SchemaDeSer( final Function instanceSupplier, final FieldSchema schema )
	{
		// Takes the schema's field list itself, not a copy, so fields added to the schema later
		// also apply here.
		this( schema.getTargetClass(), (Function<DataHelper, Object>)instanceSupplier, schema.getFields() );
	}

	@SuppressWarnings( "unchecked" )
	public SchemaDeSer( final Class targetClass, final Function instanceSupplier, final List fields )
	{
		this.targetClass = targetClass;
		this.instanceSupplier = (Function<DataHelper, Object>)instanceSupplier;
		this.fields = (List<Field>)fields;
	}

	/**
	 * Creation and filling are separate steps, so createTarget can be overridden or called alone
	 * and parse(Object, DataHelper) can fill an existing object.
	 */
	public Object parse( final DataHelper dataHelper )
	{
		final Object instance = createTarget( dataHelper );

		this.parse( instance, dataHelper );

		return instance;
	}

	@Override
	public void parse( final Object target, final DataHelper dataHelper )
	{
		// The first failing field stops the loop, and fields parsed before it have already been
		// set on the target.
		for( final Field field : this.fields )
		{
			try
			{
				field.parse( dataHelper, target );
			}
			catch( Exception e )
			{
				throw new IllegalArgumentException( getTargetClass() + " DeSer Failed to parse field: " + field, e );
			}
		}
	}

	private static Object supplyInstance( final Supplier supplier, final DataHelper dh )
	{
		return supplier.get();
	}

	public Object createTarget( final DataHelper dataHelper )
	{
		return this.instanceSupplier.apply( dataHelper );
	}

	public List<Field> getFields()
	{
		// The view is read-only, but it follows later changes to the underlying list.
		return Collections.unmodifiableList( this.fields );
	}

	public Class<Object> getTargetClass()
	{
		return this.targetClass;
	}

	@Override
	public void serialize( final Object target, final DataBuilder builder )
	{
		// A null target or builder writes nothing instead of failing.
		if( target == null || builder == null )
		{
			return;
		}

		for( final Field field : this.fields )
		{
			try
			{
				field.serialize( target, builder );
			}
			catch( final Exception e )
			{
				throw new IllegalArgumentException( getTargetClass() + " DeSer Failed to serializeToObject field: " + field, e );
			}
		}
	}
}

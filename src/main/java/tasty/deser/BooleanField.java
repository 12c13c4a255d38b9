/*
 * Binds one key to a boolean property through primitive accessor interfaces, so the value is read
 * and written without boxing; parsing is skipped when the key is absent.
 */
package tasty.deser;

public class BooleanField extends KeyedField
{
	private final ToBoolean getter;
	private final ObjBooleanConsumer setter;

	public BooleanField( final String key, final ToBoolean getter, final ObjBooleanConsumer setter )
	{
		super( key );

		this.getter = getter;
		this.setter = setter;
	}

	@Override
	protected void parseValue( final DataHelper dh, final Object target )
	{
		// Reached only when KeyedField.parse found the key, so the false default of the
		// one-argument getBoolean does not overwrite a value for a missing entry.
		final boolean value = dh.getBoolean( this.key );
		setter.setBoolean( target, value );
	}

	@Override
	public void serialize( final Object target, final DataBuilder builder )
	{
		final boolean value = getter.extractBoolean( target );
		// Written unconditionally, so false is emitted rather than omitted.
		builder.add( this.key, value );
	}

	public interface ToBoolean<T>
	{
		boolean extractBoolean( final T target );
	}

	public interface ObjBooleanConsumer<T>
	{
		void setBoolean( final T target, final boolean value );
	}
}

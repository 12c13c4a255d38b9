/*
 * Indexes field descriptors by key name and turns string identifiers into enum constants by
 * reflection. createMapping builds a name-to-field table from a collection of fields. lookup adds
 * PREFIX to short identifiers and hands them to lookupFullyQualified, which loads the named enum
 * class and picks the constant. A ClassNotFoundException during lookup is rethrown as the
 * unchecked NotFoundException.
 */
package tasty.ui.boule;

import com.cylania.boule.Bouleable;
import com.cylania.boule.Key;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import tasty.common.util.TextCase;

public enum UiBouleUtil {
    $;
    
    public static final String PREFIX = "tasty.ui.boule";
    
    public static
        <A extends UiViewAdapter, T extends Bouleable>
    Map<String, UiBouleBaseField<? super A, ? super T>>
    createMapping(Collection<UiBouleBaseField<? super A, ? super T>> fieldList)
    {
        Map<String, UiBouleBaseField<? super A, ? super T>> mapping =
                new HashMap<>(fieldList.size());
        for (UiBouleBaseField<? super A, ? super T> field : fieldList)
        {
            Key key = field.getKey();
            // Fields with no key are left out of the table. If two fields share a key name,
            // HashMap.put keeps the one that comes later in iteration order.
            if (key != null)
                mapping.put(key.name(), field);
        }
        return mapping;
    }
    
    public static @SuppressWarnings("unchecked")
    <T extends Bouleable, V extends UiViewAdapter,
            E extends UiBouleBaseField<V, T>> E lookup(String key)
    {
        // A key that TextCase.hasText rejects returns null before any reflection is attempted.
        if (!TextCase.hasText(key))
            return null;
        try
        {
            // A short key such as "UiOptionQuote.DELTA" becomes
            // "tasty.ui.boule.UiOptionQuote.DELTA". A key that already begins with PREFIX is used
            // unchanged. An unknown constant name still surfaces as the IllegalArgumentException
            // thrown by Enum.valueOf.
            if (key.startsWith(PREFIX))
                return (E) lookupFullyQualified(key);
            else
                return (E) lookupFullyQualified(PREFIX + "." + key);
        }
        catch (ClassNotFoundException e)
        {
            throw new NotFoundException(e);
        }
    }
    
    // Resolves "package.EnumClass.CONSTANT" to the enum constant
    public static <E extends Enum<E>> E
        lookupFullyQualified(String fullyQualified)
            throws ClassNotFoundException
    {
        final String className, constantName;
        // The text is split at its last dot. For example, "tasty.ui.boule.UiOptionQuote.DELTA"
        // gives the class "tasty.ui.boule.UiOptionQuote" and the constant "DELTA". Text with no
        // dot returns null.
        final int ix = fullyQualified.lastIndexOf(".");
        if (ix < 0) {
            return null;
        }
        className = fullyQualified.substring(0, ix);
        constantName = fullyQualified.substring(ix + 1);
        @SuppressWarnings("unchecked")
        Class<E> enumType = (Class<E>)Class.forName(className);
        return Enum.valueOf(enumType, constantName);
    }
    
    /**
     * Unchecked wrapper, so callers of lookup do not have to declare ClassNotFoundException.
     */
    public static class NotFoundException extends RuntimeException {
        public NotFoundException(Throwable cause) {
            super(cause);
        }
    }
    
}

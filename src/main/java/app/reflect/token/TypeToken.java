package app.reflect.token;

import com.google.gson.internal.$Gson$Preconditions;
import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class TypeToken<T> {
	final Class<? super T> rawType;
	final Type type;
	final int hash;

	/**
	 * Constructs a new type literal. Derives represented class from type
	 * parameter.
	 *
	 * <p>
	 * Clients create an empty anonymous subclass. Doing so embeds the type
	 * parameter in the anonymous class's type hierarchy so we can reconstitute
	 * it at runtime despite erasure.
	 */
	@SuppressWarnings("unchecked")
	protected TypeToken() {
		// getClass() returns the client's anonymous subclass, whose generic superclass still
		// carries T at runtime.
		this.type = getSuperclassTypeArgument(getClass());
		this.rawType = (Class<? super T>) $Gson$Types.getRawType(type);
		// The hash is computed once; hashCode() returns this value, so type must not change after
		// construction.
		this.hash = type.hashCode();
	}

	/**
	 * Unsafe. Constructs a type literal manually.
	 */
	@SuppressWarnings("unchecked")
	TypeToken(Type type) {
		this.type = $Gson$Types.canonicalize($Gson$Preconditions.checkNotNull(type));
		rawType = (Class<? super T>) $Gson$Types.getRawType(this.type);
		this.hash = this.type.hashCode();
	}

	/**
	 * Returns type literal for {@code type}.
	 */
	public static <T> TypeToken<T> fromClass(Class<T> type) {
		return new TypeToken<T>(type);
	}

	/**
	 * Returns type literal for {@code type}.
	 */
	public static TypeToken<?> fromType(Type type) {
		return new TypeToken<Object>(type);
	}

	/**
	 * Returns the type from super class's type parameter in {@link Type} form.
	 */
	static Type getSuperclassTypeArgument(Class<?> subclass) {
		Type superclassType = subclass.getGenericSuperclass();
		// A subclass that extends TypeToken without a type argument has a plain Class as its
		// superclass, so there is no T to recover.
		if (superclassType instanceof Class) {
			throw new RuntimeException("Missing type parameter.");
		}
		ParameterizedType parameterized = (ParameterizedType) superclassType;
		return $Gson$Types.canonicalize(parameterized.getActualTypeArguments()[0]);
	}

	/**
	 * Returns the raw (non-generic) type for this type.
	 */
	public final Class<? super T> getRawType() {
		return rawType;
	}

	/**
	 * Gets underlying {@code Type} instance.
	 */
	public final Type getType() {
		return type;
	}

	@Override
	public final boolean equals(Object o) {
		// Any TypeToken subclass can match, so an anonymous-subclass token equals a fromType token
		// when $Gson$Types.equals accepts the two types.
		return o instanceof TypeToken
				&& $Gson$Types.equals(this.type, ((TypeToken<?>) o).type);
	}

	@Override
	public final int hashCode() {
		return this.hash;
	}

	@Override
	public final String toString() {
		return $Gson$Types.typeToString(this.type);
	}
}

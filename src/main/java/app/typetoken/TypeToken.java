/*
 * Captures a full generic Type at runtime. The type comes either from the type argument of an
 * anonymous subclass, such as new TypeToken<List<String>>() {}, or from a given Type or Class, and
 * Gson's internal helpers canonicalize it. The raw Class and the hash are computed once at
 * construction, and equality compares the captured types structurally.
 */
package app.typetoken;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import com.google.gson.internal.$Gson$Preconditions;
import com.google.gson.internal.$Gson$Types;

public class TypeToken<T> {
  final Type type;
  final Class<? super T> rawType;
  final int hash;

  protected TypeToken() {
    this.type = getSupertypeArgument(getClass());
    @SuppressWarnings({"unchecked", "rawtypes"})
    Class<? super T> rawType = (Class) $Gson$Types.getRawType(this.type);
    this.rawType = rawType;
    this.hash = this.type.hashCode();
  }

  TypeToken(Type type) {
    this.type = $Gson$Types.canonicalize($Gson$Preconditions.checkNotNull(type));
    @SuppressWarnings({"unchecked", "rawtypes"})
    Class<? super T> rawType = (Class) $Gson$Types.getRawType(this.type);
    this.rawType = rawType;
    this.hash = this.type.hashCode();
  }

  public static <T> TypeToken<T> get(Class<T> type) {
    return new TypeToken(type);
  }

  public static TypeToken<?> fromType(Type type) {
    return new TypeToken(type);
  }

  /**
   * For the subclass above, the generic superclass is TypeToken<List<String>>, so argument 0 is
   * List<String>. A subclass that names no type argument has a plain Class as its superclass and
   * is rejected.
   */
  static Type getSupertypeArgument(Class<?> rawType) {
    Type genericSuperclass = rawType.getGenericSuperclass();
    if (genericSuperclass instanceof Class) {
      throw new RuntimeException("Missing type parameter.");
    }
    return $Gson$Types.canonicalize(((ParameterizedType) genericSuperclass).getActualTypeArguments()[0]);
  }

  public final Class<? super T> getRawType() {
    return this.rawType;
  }

  public final Type getType() {
    return this.type;
  }

  @Override
  public final boolean equals(Object o) {
    return (o instanceof TypeToken) && $Gson$Types.equals(this.type, ((TypeToken) o).type);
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

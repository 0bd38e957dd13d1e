/*
 * Describes a named field together with a map from annotation classes to property objects.
 * Equality and the hash combine the name and the whole map, so two descriptors with the same name
 * but different properties are not equal.
 */
package descriptor;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class FieldDescriptor {

    public final String name;
    /**
     * getProperty reads values back with an unchecked cast to the key type, so each value must be
     * an instance of the class it is stored under.
     */
    public final Map<Class<?>, Object> properties;

    public FieldDescriptor(String name, Map<Class<?>, Object> properties) {
        this.name = name;
        this.properties = properties;
    }


    public static FieldDescriptor create(String name) {
        // Uses the shared empty map, which rejects any put, so a descriptor made here carries no
        // properties.
        return new FieldDescriptor(name, Collections.emptyMap());
    }

    public static Builder builder(String name){
        return new Builder(name);
    }

    /**
     * Get the property for the type.
     *
     * @param <T>  type of the annotation.
     * @param type the annotation class.
     * @return the annotation or {@code null}.
     */
    public final <T extends Annotation> T getProperty(Class<T> type) {
        //noinspection unchecked
        return (T) properties.get(type);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof FieldDescriptor)) {
            return false;
        }

        FieldDescriptor that = (FieldDescriptor) o;
        // name must be non-null here, or equals throws NullPointerException.
        return name.equals(that.name) && properties.equals(that.properties);
    }

    @Override
    public final int hashCode() {
        // Example: name "a" has hash 97 and an empty map has hash 0, giving 31 * 97 + 0 = 3007.
        return 31 * name.hashCode() + properties.hashCode();
    }

    @Override
    public final String toString() {
        // Prints only the property values, not their annotation-class keys.
        return "FieldDescriptor{" +
                "name=" + name +
                ", properties=" + properties.values() + '}';
    }

    public static final class Builder {
        public HashMap<Class<?>, Object> properties = null;
        public final String name;

        public Builder(String name){
            this.name = name;
        }
    }
}

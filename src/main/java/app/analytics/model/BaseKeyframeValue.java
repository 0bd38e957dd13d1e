/*
 * Keeps an int type and one Object value whose runtime kind depends on how the instance is used: a
 * keyframe List (isStatic, getKeyframes, toString for type 0), a HashMap memo cache
 * (getCachedValue), an ArrayDeque pool (releaseToPool), a HashSet of visited types (collectTypes)
 * or a parent BaseKeyframeValue (getParent). The one-argument constructor picks the container from
 * type. Each method casts value to the kind it expects, so calling one whose kind does not match
 * throws ClassCastException. Subclasses supply createValue, createInterpolator and
 * collectGenericArray, whose base versions throw AbstractMethodError.
 */
package app.analytics.model;

import app.animation.keyframe.Keyframe;

import encoding.HexChars;
import interpolation.CurveInterpolator;
import pool.PooledItem;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public abstract class BaseKeyframeValue implements KeyframeValue {
    /**
     * Chooses the container built by the one-argument constructor, and type 0 selects the list
     * format in toString.
     */
    public final int type;
    public final Object value;

    public BaseKeyframeValue(final int type, final Object value) {
        this.type = type;
        this.value = value;
    }

    public CurveInterpolator createEmptyAnimation() {
        return null;
    }

    /**
     * Memoizes createValue per key while holding the map's lock, so concurrent callers for one key
     * compute it only once; because containsKey decides, a null from createValue is stored and
     * returned later without recomputing.
     */
    public Object getCachedValue(final Object key) {
        synchronized ((HashMap<Object, Object>)this.value) {
            Object value;
            if (!((HashMap<Object, Object>)this.value).containsKey(key)) {
                value = this.createValue(key);
                ((HashMap<Object, Object>)this.value).put(key, value);
            }
            else {
                value = ((HashMap<Object, Object>)this.value).get(key);
            }
            return value;
        }
    }

    public BaseKeyframeValue getParent() {
        return (BaseKeyframeValue)this.value;
    }

    /**
     * The pool holds at most 20 items; with 20 already queued, the offered item is dropped and
     * nothing is reported.
     */
    public void releaseToPool(final PooledItem item) {
        final ArrayDeque<PooledItem> arrayDeque = (ArrayDeque<PooledItem>)this.value;
        if (arrayDeque.size() < 20) {
            arrayDeque.offer(item);
        }
    }

    @Override
    public boolean isStatic() {
        final List list = (List)this.value;
        // An empty list counts as static, a single keyframe defers to that keyframe, and two or
        // more keyframes are never static.
        return list.isEmpty() || (list.size() == 1 && ((Keyframe)list.get(0)).isStatic());
    }

    @Override
    public List getKeyframes() {
        return (List)this.value;
    }

    /**
     * The set stops repeat visits, so recursion through type bounds ends even on self-referencing
     * types. Type variables recurse into their bounds, wildcards into their upper bounds only,
     * parameterized types and classes hand on a raw Class, and generic arrays go to
     * collectGenericArray. The casts require this to be an e_2 instance.
     */
    public void collectTypes(final Type... array) {
        final HashSet set = (HashSet)this.value;
        for (final Type type : array) {
            if (type != null && set.add(type)) {
                try {
                    if (type instanceof TypeVariable) {
                        ((com.google.common.reflect.e_2)this).collectTypes(((TypeVariable)type).getBounds());
                    }
                    else if (type instanceof WildcardType) {
                        ((com.google.common.reflect.e_2)this).collectTypes(((WildcardType)type).getUpperBounds());
                    }
                    else if (type instanceof ParameterizedType) {
                        ((com.google.common.reflect.e_2)this).c.b((Class)((ParameterizedType)type).getRawType());
                    }
                    else if (type instanceof Class) {
                        ((com.google.common.reflect.e_2)this).c.b((Class)type);
                    }
                    else {
                        if (!(type instanceof GenericArrayType)) {
                            // Any Type implementation outside the five handled kinds is rejected.
                            throw new AssertionError("Unknown type: " + type);
                        }
                        this.collectGenericArray((GenericArrayType)type);
                    }
                }
                catch (Throwable t) {
                    // A type whose visit failed may be visited again later.
                    set.remove(type);
                    throw t;
                }
            }
        }
    }

    // Implemented only by the subclasses that use it.
    public CurveInterpolator createInterpolator(final char p0) {
        throw new AbstractMethodError();
    }

    // Implemented only by the subclasses that use it.
    public Object createValue(final Object p0) {
        throw new AbstractMethodError();
    }

    // Implemented only by the subclasses that use it.
    public void collectGenericArray(final GenericArrayType p0) {
        throw new AbstractMethodError();
    }

    @Override
    public String toString() {
        // Only type 0 has its own format: a list of two keyframes prints "values=[k1, k2]", and an
        // empty list prints an empty string.
        switch (this.type) {
            default: {
                return super.toString();
            }
            case 0: {
                final StringBuilder sb = new StringBuilder();
                final List list = (List)this.value;
                if (!list.isEmpty()) {
                    sb.append("values=");
                    sb.append(Arrays.toString(list.toArray()));
                }
                return sb.toString();
            }
        }
    }

    public BaseKeyframeValue(final int type) {
        this.type = type;
        switch (type) {
            case 2:
                this.value = new HashSet<>();
                return;
            case 3:
                this.value = new HashMap<>();
                return;
            default: {
                final char[] chars = HexChars.CHARS;
                // Capacity 20 matches the cap that releaseToPool enforces.
                this.value = new ArrayDeque<>(20);
                return;
            }
        }
    }
}

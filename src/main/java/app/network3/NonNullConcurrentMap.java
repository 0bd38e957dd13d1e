package app.network3;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The base ConcurrentHashMap throws NullPointerException on null keys or values. Here a null gives
 * null or false from reads and makes writes do nothing.
 */
public class NonNullConcurrentMap<K, V> extends ConcurrentHashMap<K, V> {
   public NonNullConcurrentMap() {
   }

   @Override
   public final boolean contains(Object value) {
      // contains tests values, like containsValue.
      boolean result;
      if (value == null) {
         result = false;
      } else {
         result = super.contains(value);
      }

      return result;
   }

   @Override
   public final boolean containsKey(Object key) {
      boolean result;
      if (key == null) {
         result = false;
      } else {
         result = super.containsKey(key);
      }

      return result;
   }

    @Override
    public final boolean containsValue(Object value) {
        return value != null && super.containsValue(value);
    }

    @Override
    public final V get(Object key) {
        V result;
      if (key == null) {
         result = null;
      } else {
         result = super.get(key);
      }

      return result;
   }

    @Override
    public final V put(K key, V value) {
        V result;
      // A null key or value returns null, the same result as "no previous mapping".
      if (key != null && value != null) {
         result = super.put(key, value);
      } else {
         result = null;
      }

      return result;
   }

   @Override
   public final void putAll(Map<? extends K, ? extends V> map) {
      // Entries are filtered into a copy first, so null entries are dropped instead of failing
      // partway through the batch.
      HashMap<K, V> filtered = new HashMap<>();

      for (Map.Entry<? extends K, ? extends V> entry : map.entrySet()) {
         K key = entry.getKey();
         V value = entry.getValue();
         if (key != null && value != null) {
            filtered.put(key, value);
         }
      }

      // If every entry was filtered out, the base putAll is skipped.
      if (!filtered.isEmpty()) {
         super.putAll(filtered);
      }

   }

    @Override
    public final V putIfAbsent(K key, V value) {
        return key != null && value != null ? super.putIfAbsent(key, value) : null;
    }

    @Override
    public final V remove(Object key) {
        V result;
      if (key == null) {
         result = null;
      } else {
         result = super.remove(key);
      }

      return result;
   }

   @Override
   public final V replace(K key, V value) {
      V result = null;
      if (key != null && value != null) {
         result = super.replace(key, value);
      }

      return result;
   }

   @Override
   public final boolean remove(Object key, Object value) {
      boolean result;
      if (key == null) {
         result = false;
      } else if (value == null) {
         result = false;
      } else {
         result = super.remove(key, value);
      }

      return result;
   }

   @Override
   public final boolean replace(K key, V oldValue, V newValue) {
      boolean result;
      if (key == null) {
         result = false;
      } else if (oldValue == null) {
         result = false;
      } else if (newValue == null) {
         result = false;
      } else {
         result = super.replace(key, oldValue, newValue);
      }

      return result;
   }

   public NonNullConcurrentMap(int capacity) {
   }
}

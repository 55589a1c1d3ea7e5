// Stand-in for AndroidX core's Pools.SimplePool: keeps up to a fixed number of released
// objects for reuse. Only the members the code calls.
package K;

public class c_2 {
    public final Object[] pool;
    public int size;

    public c_2(int maxSize) {
        if (maxSize <= 0) {
            throw new IllegalArgumentException("The max pool size must be > 0");
        }
        pool = new Object[maxSize];
    }

    // A pooled object, or null when the pool is empty
    public Object a() {
        if (size == 0) {
            return null;
        }
        size--;
        Object instance = pool[size];
        pool[size] = null;
        return instance;
    }

    // Keeps an object for reuse; false when the pool is full
    public boolean c(Object instance) {
        for (int i = 0; i < size; i++) {
            if (pool[i] == instance) {
                throw new IllegalStateException("Already in the pool!");
            }
        }
        if (size < pool.length) {
            pool[size] = instance;
            size++;
            return true;
        }
        return false;
    }
}

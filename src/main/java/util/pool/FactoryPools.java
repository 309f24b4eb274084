/*
 * Builds object pools that fall back to a Factory when the delegate pool has nothing to hand out
 * and run a Resetter on release. PooledFactory wraps an ObjectPool with both: acquire takes from
 * the delegate or creates a new object, and release resets the object and passes it to the
 * delegate. createSizedPool uses a resetter that does nothing. createListPool, and
 * createDefaultPool with size 20, create ArrayLists and clear them on release. Poolable objects
 * get their in-pool flag updated on each acquire and release.
 */
package util.pool;

import android.util.Log;

import app.pool.LimitedPool;
import app.pool.ObjectPool;

import java.util.ArrayList;
import java.util.List;

public abstract class FactoryPools {

    private static final Resetter NO_OP_RESETTER =
            new Resetter() {
                @Override
                public void reset(Object object) {
                    // no op
                }
            };

    private static ObjectPool createPool(ObjectPool ObjectPool, Factory factory) {
        return wrapPool(ObjectPool, factory, getNoOpResetter());
    }

    private static ObjectPool wrapPool(
            ObjectPool ObjectPool, Factory factory, Resetter resetter) {
        return new PooledFactory(ObjectPool, factory, resetter);
    }

    private static Resetter getNoOpResetter() {
        return NO_OP_RESETTER;
    }

    public static ObjectPool createSizedPool(int maxPoolSize, Factory factory) {
        ObjectPool pool = new LimitedPool(maxPoolSize);
        return createPool(pool, factory);
    }

    /**
     * For example, createDefaultPool() is the same as createListPool(20): a LimitedPool with
     * maxPoolSize 20 holding ArrayLists.
     */
    public static ObjectPool createDefaultPool() {
        return createListPool(20);
    }

    public static ObjectPool createListPool(int maxPoolSize){
        return wrapPool(new LimitedPool(maxPoolSize),
                new Factory() {
                    @Override
                    public List create() {
                        return new ArrayList<>();
                    }
                },
                new Resetter() {
                    @Override
                    public void reset(Object object) {
                        // The cast assumes only Lists are released into this pool; any other
                        // object throws ClassCastException here.
                        clearList((List)object);
                    }
                    void clearList(List list){
                        list.clear();
                    }
                });
    }

    public interface Resetter {
        void reset(Object object);
    }

    private static final class PooledFactory implements ObjectPool {
        private final ObjectPool delegate;
        private final Factory factory;
        private final Resetter resetter;

        PooledFactory(ObjectPool delegate, Factory factory, Resetter resetter) {
            this.delegate = delegate;
            this.factory = factory;
            this.resetter = resetter;
        }

        /**
         * A null from the delegate leads to a fresh object from the factory. The verbose log line
         * is built only when the FactoryPools tag is loggable at VERBOSE. The in-pool flag is
         * cleared whether the object was reused or new.
         */
        @Override
        public Object acquire() {
            Object result = delegate.acquire();
            if (result == null) {
                result = factory.create();
                if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                    Log.v("FactoryPools", "Created new " + result.getClass());
                }
            }
            if (result instanceof Poolable) {
                ((Poolable) result).getStateHolder().setInPool(false);
            }
            return result;
        }

        /**
         * The element is flagged and reset before the delegate sees it, so a pooled list is
         * already empty when stored. The delegate's boolean is returned as-is, and the flag and
         * reset still apply when that result is false.
         */
        @Override
        public boolean release(Object element) {
            if (element instanceof Poolable) {
                ((Poolable) element).getStateHolder().setInPool(true);
            }
            resetter.reset(element);
            return delegate.release(element);
        }
    }

    public interface Poolable {
        SearchModel getStateHolder();
    }
    public interface Factory {

        Object create();
    }
}

/*
 * Fixed-capacity object pool whose array works as a stack: acquire pops the most recently released
 * instance or returns null when empty, and release pushes unless the pool is full. Nothing here is
 * synchronized.
 */
package com.ss.android.article.common;

public final class Pools {

	public interface Pool<T> {
		public T acquire();

		public boolean release(T instance);
	}

	public static class SimplePool<T> implements Pool<T> {
		private final Object[] pool;

		private int size;

		public SimplePool(int maxPoolSize) {
			if (maxPoolSize <= 0) {
				throw new IllegalArgumentException(
						"The max pool size must be > 0");
			}
			pool = new Object[maxPoolSize];
		}

		private boolean contains(T instance) {
			for (int i = 0; i < size; i++) {
				if (pool[i] == instance) {
					return true;
				}
			}
			return false;
		}

		@Override
		@SuppressWarnings("unchecked")
		public T acquire() {
			if (size > 0) {
				final int lastPooledIndex = size - 1;
				T instance = (T) pool[lastPooledIndex];
				// The slot is cleared so the pool keeps no reference to an instance it has handed
				// out.
				pool[lastPooledIndex] = null;
				size--;
				return instance;
			}
			return null;
		}

		@Override
		public boolean release(T instance) {
			// An identity scan costing O(size) on each release; releasing an instance that is
			// already pooled throws rather than storing it twice.
			if (contains(instance)) {
				throw new IllegalStateException("Already in the pool!");
			}
			if (size < pool.length) {
				pool[size] = instance;
				size++;
				return true;
			}
			// When the pool is full the instance is not kept, and false tells the caller so.
			return false;
		}
	}

}

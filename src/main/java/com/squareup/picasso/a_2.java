package com.squareup.picasso;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

/** A weak reference that is registered with a reference queue. */
public final class a_2 extends WeakReference {
  /**
   * Once the referent is cleared, this reference is enqueued on q.
   */
  public a_2(Object referent, ReferenceQueue q) {
    super(referent, q);
  }
}

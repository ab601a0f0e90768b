/*
 * Bundles fourteen unrelated deferred jobs into one Runnable: run switches on type, casts target
 * to the class that branch expects and acts on it, so a type code only works with its matching
 * target class, and a mismatch fails with ClassCastException when run executes, not at
 * construction. Most branches act once; type 0 reposts itself every 17 ms and type 11 on each
 * animation frame until their stop conditions hold, keeping their state in the target.
 */
package com.zenrelin.ui.view;

import G3.v_2;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.work.WorkerParameters;
import androidx.work.impl.workers.ConstraintTrackingWorker;
import androidx.work.n_2;
import androidx.work.x_2;

import com.rd.PageIndicatorView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zenrelin.ui.ext.ViewExtKt2;

import h.J_2;
import h.y_2;

import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.WeakHashMap;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicReference;

import p0.Y_2;

import p4.q_2;

import u1.w;
import u1.z_2;

/**
 * Runs one of several deferred actions, selected by {@link #type}, on {@link #target}.
 */
public final class DeferredTask implements Runnable {
    /**
     * 0 to 12 select the explicit cases; any other value, negatives included, reaches the default
     * branch.
     */
    public final int type;
    public final Object target;

    public DeferredTask(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0: {
                long currentTime = System.currentTimeMillis();
                SegmentProgressBar progressBar = (SegmentProgressBar) target;
                // -1 means no frame yet, so the first frame sees an elapsed time of 0 and only
                // decides whether to continue.
                if (progressBar.animationStartTime == -1L) {
                    progressBar.animationStartTime = currentTime;
                }
                // A running animation resets animationStartTime every frame, so this is the time
                // since the previous frame, not since the start.
                long elapsedTime = currentTime - progressBar.animationStartTime;
                boolean keepAnimating = false;

                float scrollProgress = progressBar.segmentTransformProgress;
                // Exactly 1.0 means the bar's scroll is done and is skipped; it then does not keep
                // the loop alive by itself.
                if (scrollProgress != 1.0f) {
                    // Progress grows by the share of the duration that passed: a 17 ms frame with
                    // a 340 ms duration turns 0.5 into 0.55.
                    float increment = (float) elapsedTime / progressBar.getAnimationDuration();
                    progressBar.segmentTransformProgress = N5.g_2.T(increment + scrollProgress, 0.0f, 1.0f);
                    progressBar.currentScrollOffset = ViewExtKt2.lerp(
                            progressBar.startScrollOffset,
                            progressBar.targetScrollOffset,
                            progressBar.getScrollInterpolator().getInterpolation(progressBar.segmentTransformProgress)
                    );
                    keepAnimating = progressBar.segmentTransformProgress < 1.0f;
                }

                // Each segment advances by its own durationMs; segments resting at 1.0 are
                // skipped.
                for (SegmentTransition segment : progressBar.segments) {
                    float segProgress = segment.progress;
                    if (segProgress == 1.0f) continue;

                    float segIncrement = (float) elapsedTime / segment.durationMs;
                    float newProgress = N5.g_2.T(segIncrement + segProgress, 0.0f, 1.0f);
                    segment.setProgress(newProgress);

                    // This check follows setProgress, so every remaining segment still advances
                    // after another has already asked for one more frame; once keepAnimating is
                    // true it stays true.
                    if (keepAnimating) continue;
                    keepAnimating = segment.progress < 1.0f;
                }

                // A 17 ms delay gives about 60 frames a second; invalidate redraws the bar with
                // the new values.
                if (keepAnimating) {
                    progressBar.animationStartTime = currentTime;
                    progressBar.invalidate();
                    progressBar.postDelayed(this, 17L);
                } else {
                    progressBar.animationStartTime = -1L;
                }
                return;
            }

            case 1: {
                PageIndicatorView indicator = (PageIndicatorView) target;
                ((androidx.compose.runtime.saveable.d_2) indicator.c.d).h();
                // Cancelling first stops any running animation before the 250 ms fade to alpha 0,
                // which ViewPropertyAnimator starts without a start() call.
                indicator.animate().cancel();
                indicator.animate().alpha(0.0f).setDuration(250L);
                return;
            }

            case 2: {
                // Type 2 clears menu x() and lets callback b refill it through onCreatePanelMenu
                // and onPreparePanel with feature id 0.
                J_2 menuHost = (J_2) target;
                y_2 callback = menuHost.b;
                Menu menu = menuHost.x();
                m.k_2 menuBuilder;
                if (menu instanceof m.k_2) {
                    menuBuilder = (m.k_2) menu;
                } else {
                    menuBuilder = null;
                }
                // w() and v() run only when the menu is an m.k_2; v() sits in finally so it pairs
                // with w() even if a callback throws.
                if (menuBuilder != null) {
                    menuBuilder.w();
                }
                try {
                    menu.clear();
                    // onPreparePanel runs only if onCreatePanelMenu returned true; if either
                    // returns false the menu is cleared again so no partial items remain.
                    if (!callback.onCreatePanelMenu(0, menu) || !callback.onPreparePanel(0, null, menu)) {
                        menu.clear();
                    }
                } finally {
                    if (menuBuilder != null) {
                        menuBuilder.v();
                    }
                }
                return;
            }

            case 3: {
                i4.e_2 request = (i4.e_2) target;
                request.a.b();
                return;
            }

            case 4: {
                io.reactivex.internal.observers.b_2 task = (io.reactivex.internal.observers.b_2) target;
                // The finally runs d() on task.n even when task.d.b() throws; the exception still
                // propagates afterwards.
                try {
                    task.d.b();
                } finally {
                    ((r8.m_2) task.n).d();
                }
                return;
            }

            case 5: {
                j.e_2 toggleHandler = (j.e_2) target;
                toggleHandler.a(true);
                toggleHandler.invalidateSelf();
                return;
            }

            case 6: {
                Context context = (Context) target;
                AtomicReference reference = o4.a_2.e;
                try {
                    q_2 receiver = q_2.e(context);
                    // f is set and d() called under the receiver's own lock, so both happen
                    // together for other code locking that object.
                    synchronized (receiver) {
                        receiver.f = true;
                        receiver.d();
                    }
                } catch (SecurityException e) {
                    Log.e("SplitCompat", "Failed to set broadcast receiver to always on.");
                }
                return;
            }

            case 7: {
                try {
                    o4.a_2 splitCompat = (o4.a_2) target;
                    splitCompat.a.f();
                } catch (Exception e) {
                    Log.e("SplitCompat", "Failed to cleanup splitcompat storage", e);
                }
                return;
            }

            case 8: {
                q5.l_2 localInstaller = (q5.l_2) target;
                if (!localInstaller.a()) {
                    return;
                }

                q5.i installationData = localInstaller.o.b();
                localInstaller.n.getClass();
                // While now is before installationData.b, h() is called instead and no new
                // requests start.
                long currentTime = System.currentTimeMillis();
                Date date = new Date(currentTime);
                if (date.before(installationData.b)) {
                    localInstaller.h();
                    return;
                }

                com.google.firebase.installations.a_2 installationsClient = (com.google.firebase.installations.a_2) localInstaller.i;

                // Both e() and d() are called before their results are combined; syncTask receives
                // both and, like the final callback, runs on executor f.
                v_2 tokenResult = installationsClient.e();
                v_2 syncResult = installationsClient.d();
                v_2 chainedResult = y3.d_2.O(tokenResult, syncResult);

                androidx.navigation.dynamicfeatures.i syncTask = new androidx.navigation.dynamicfeatures.i(localInstaller, tokenResult, syncResult, 9);
                ScheduledExecutorService executor = localInstaller.f;
                v_2 processedResult = chainedResult.f(executor, syncTask);
                y3.d_2.O(processedResult).e(executor, new G4.q_2(19, localInstaller, processedResult));
                return;
            }

            case 9: {
                // Type 9 runs a ConstraintTrackingWorker: it creates the delegate worker named by
                // the class-name argument, checks constraints for d.a, then either starts the
                // delegate or gives t a result directly.
                ConstraintTrackingWorker constraintTrackingWorker = (ConstraintTrackingWorker) target;
                String delegateClassName = constraintTrackingWorker.d.b.b("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME");

                // A blank class name, a factory returning null and a missing work spec each call
                // t.j with a new j_2 and return before the delegate starts.
                if (TextUtils.isEmpty(delegateClassName)) {
                    n_2.f().e(ConstraintTrackingWorker.y, "No worker to delegate to.");
                    androidx.work.j_2 failure = new androidx.work.j_2();
                    constraintTrackingWorker.t.j(failure);
                    return;
                }

                x_2 workerFactory = constraintTrackingWorker.d.e;
                Context appContext = constraintTrackingWorker.c;
                WorkerParameters workerParameters = constraintTrackingWorker.p;
                workerFactory.getClass();
                constraintTrackingWorker.x = x_2.a(appContext, delegateClassName, workerParameters);

                if (constraintTrackingWorker.x == null) {
                    n_2.f().c(ConstraintTrackingWorker.y, "No worker to delegate to.");
                    androidx.work.j_2 failure = new androidx.work.j_2();
                    constraintTrackingWorker.t.j(failure);
                    return;
                }

                p1.h_2 workSpec = h1.k_2.N(constraintTrackingWorker.c).f.n().m(constraintTrackingWorker.d.a.toString());
                if (workSpec == null) {
                    androidx.work.j_2 failure = new androidx.work.j_2();
                    constraintTrackingWorker.t.j(failure);
                    return;
                }

                Context appContext2 = constraintTrackingWorker.c;
                l1.c_2 tracker = new l1.c_2(appContext2, h1.k_2.N(appContext2).g, constraintTrackingWorker);
                // The tracker gets only the spec found for d.a, and tracker.a with that same key
                // decides whether the delegate starts.
                tracker.c((Collection) Collections.singletonList(workSpec));
                if (tracker.a(constraintTrackingWorker.d.a.toString())) {
                    n_2.f().c(ConstraintTrackingWorker.y,
                            androidx.privacysandbox.ads.adservices.java.internal.a_2.C("Constraints met for delegate ", delegateClassName));

                    try {
                        // The delegate's outcome arrives through the callback passed to a()
                        // together with executor d.c; this branch returns without calling t.j
                        // itself.
                        r1.g_2 workInnerFuture = constraintTrackingWorker.x.g();
                        workInnerFuture.a(new c0.h_2(22, constraintTrackingWorker, workInnerFuture, false), constraintTrackingWorker.d.c);
                        return;
                    } catch (Throwable t) {
                        n_2 logger = n_2.f();
                        String tag = ConstraintTrackingWorker.y;
                        logger.c(tag, androidx.compose.foundation.text.d_2.p("Delegated worker ", delegateClassName, " threw exception in startWork."), t);

                        // Under lock q, flag r picks the outcome: true sets a k_2, logged as a
                        // retry; false sets a j_2.
                        Object lock = constraintTrackingWorker.q;
                        synchronized (lock) {
                            if (constraintTrackingWorker.r) {
                                n_2.f().c(tag, "Constraints were unmet, Retrying.");
                                androidx.work.k_2 retryResult = new androidx.work.k_2();
                                constraintTrackingWorker.t.j(retryResult);
                            } else {
                                androidx.work.j_2 errorResult = new androidx.work.j_2();
                                constraintTrackingWorker.t.j(errorResult);
                            }
                            return;
                        }
                    }
                }

                // Reached only when tracker.a returned false, since every path inside the if
                // returns.
                n_2 logger = n_2.f();
                String tag = ConstraintTrackingWorker.y;
                logger.c(tag, androidx.compose.foundation.text.d_2.p("Constraints not met for delegate ", delegateClassName, ". Requesting retry."));
                androidx.work.k_2 retryResult = new androidx.work.k_2();
                constraintTrackingWorker.t.j(retryResult);
                return;
            }

            case 10: {
                w owner = (w) target;
                // Type 10 clears k.a and k.g before reporting, so code reached from T0 or a() sees
                // the reset state; both receive the same z_2.k.
                owner.k.a = 0;
                owner.k.g = null;
                androidx.work.y_2 sink = owner.k.f;
                u1.h_2 errorResult = z_2.k;

                sink.T0(l3.d_2.s0(24, 6, errorResult));
                owner.a(errorResult);
                return;
            }

            case 11: {
                v0.g_2 carouselBehavior = (v0.g_2) target;
                // Type 11 is a self-reposting scroll loop; with b1 false it returns without
                // reposting, which ends the loop.
                if (!carouselBehavior.b1) {
                    return;
                }

                v0.a_2 scrollState = carouselBehavior.c;
                // Y requests a restart: start time e and frame time f become now, g becomes -1 and
                // h becomes 0.5.
                if (carouselBehavior.Y) {
                    carouselBehavior.Y = false;
                    scrollState.e = AnimationUtils.currentAnimationTimeMillis();
                    scrollState.g = -1L;
                    scrollState.f = scrollState.e;
                    scrollState.h = 0.5f;
                }

                // A positive g plus i is a deadline after which the loop stops; while g is -1 this
                // check cannot fire.
                if (scrollState.g > 0L
                        && AnimationUtils.currentAnimationTimeMillis() > scrollState.g + scrollState.i) {
                    carouselBehavior.b1 = false;
                    return;
                }

                if (!carouselBehavior.e()) {
                    carouselBehavior.b1 = false;
                    return;
                }

                View scrollTarget = carouselBehavior.e;
                // Z asks once for an ACTION_CANCEL (action 3) sent to the target, so it drops any
                // touch gesture in progress; the event is recycled right after.
                if (carouselBehavior.Z) {
                    carouselBehavior.Z = false;
                    long time = SystemClock.uptimeMillis();
                    MotionEvent cancelEvent = MotionEvent.obtain(time, time, 3, 0.0f, 0.0f, 0);
                    scrollTarget.onTouchEvent(cancelEvent);
                    cancelEvent.recycle();
                }

                if (scrollState.f == 0L) {
                    throw new RuntimeException("Cannot compute scroll delta before calling start()");
                }

                long nextFrameTime = AnimationUtils.currentAnimationTimeMillis();
                float progress = scrollState.a(nextFrameTime);
                // With p the progress, 4p − 4p² is 0 at p = 0 and p = 1 and peaks at 1 at p = 0.5;
                // p = 0.25 gives 0.75.
                float acceleration = progress * 4.0f + -4.0f * progress * progress;
                long frameTimeDelta = nextFrameTime - scrollState.f;
                scrollState.f = nextFrameTime;
                // Elapsed ms times acceleration times speed d: 16 × 0.75 × 2 = 24; the int cast
                // drops any fraction.
                int scrollDelta = (int) (frameTimeDelta * acceleration * scrollState.d);

                carouselBehavior.L1.scrollListBy(scrollDelta);

                WeakHashMap weakMap = Y_2.a;
                // Reposting for the next animation frame continues the loop until a stop branch
                // clears b1.
                scrollTarget.postOnAnimation(this);
                return;
            }

            case 12: {
                SmartRefreshLayout refreshLayout = (SmartRefreshLayout) target;
                w6.c_2 completionTask = new w6.c_2(0, refreshLayout, false);
                // Type 12 does no work now; it posts a w6.c_2 to R2 to run 2000 ms later.
                refreshLayout.R2.postDelayed(completionTask, 2000);
                return;
            }

            // Any type outside 0–12 casts target to x0.d_2 and calls s(0).
            default: {
                ((x0.d_2) target).s(0);
            }
        }
    }
}

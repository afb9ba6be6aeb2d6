/*
 * Runs one of seventeen deferred actions, picked by the integer kind, against a single untyped
 * target that each branch casts to the type it needs. A kind paired with the wrong target fails
 * with ClassCastException. The branches cover background fetch startup, auto-scrolling, LiveData
 * delivery, RecyclerView layout, menus, dialogs, printing and bottom-sheet settling. Most branches
 * act once and return. Only kind 3 posts this same instance back onto the target view's animation
 * queue, forming a per-frame loop that ends once its animating flag is cleared.
 */
package app.fetch;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.SystemClock;
import android.print.PrintAttributes;
import android.print.PrintManager;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatDelegateImpl;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.FastScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;

import ee.forgr.capacitor_inappbrowser.DialogShower;
import ee.forgr.capacitor_inappbrowser.PrintTask;

import java.util.concurrent.Executors;

import app.actionbar.ToolbarActionBar;
import app.autoscroll.ListAutoScroller;
import app.autoscroll.RampScroller;
import app.bottomsheet.SettlingTracker;
import app.decor.DecorViewHolder;
import app.dispatch2.DispatchRunnable;
import app.menu.MenuBuilder;
import app.viewdrag.DragHelper;
import app.widget.DropDownListView;

/**
 * Runnable that performs one of several deferred actions, selected by {@code kind}, on {@code target}.
 */
public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object target;

    /**
     * The target comes first and the kind second; the caller must pair each kind with the target
     * type its branch casts to.
     */
    public TaskRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Kinds 0 to 15 have their own branches. Every other value, negatives included, goes to
        // default, which treats the target as a SettlingTracker.
        switch (this.kind) {
            case 0:
                // Here the target is used only as a Context, to get the BackgroundFetch singleton
                // through the application context.
                com.transistorsoft.tsbackgroundfetch.BackgroundFetch backgroundFetch = com.transistorsoft.tsbackgroundfetch.BackgroundFetch.getInstance(((Context) this.target).getApplicationContext());
                DecorViewHolder decorViewHolder = new DecorViewHolder(backgroundFetch, 4);
                Context context = backgroundFetch.mContext;
                // The shared static pool is created on first use and reused by later runs.
                if (com.transistorsoft.tsbackgroundfetch.BackgroundFetch.sThreadPool == null) {
                    com.transistorsoft.tsbackgroundfetch.BackgroundFetch.sThreadPool = Executors.newCachedThreadPool();
                }
                // The work is handed to the pool, so this run returns without waiting for it.
                com.transistorsoft.tsbackgroundfetch.BackgroundFetch.sThreadPool.execute(new DispatchRunnable(7, context, decorViewHolder, false));
                return;
            case 1:
                SignalledTask signalledTask = (SignalledTask) this.target;
                // The flag is set before proceed() is called, so whatever proceed reads from it
                // already sees true.
                signalledTask.signalled.set(true);
                signalledTask.proceed();
                return;
            case 2:
                View view = ((TextInputLayout) this.target).endLayout.endIconView;
                view.performClick();
                // Skipping the drawables' state animations after the click makes them show their
                // final state at once.
                view.jumpDrawablesToCurrentState();
                return;
            case 3:
                ListAutoScroller scrollHelper = (ListAutoScroller) this.target;
                // Once animating is false, every later run returns here, which ends the repost
                // loop.
                if (scrollHelper.animating) {
                    boolean needsReset = scrollHelper.needsReset;
                    RampScroller scroller = scrollHelper.scroller;
                    // On the first frame after a reset, the ramp restarts: start and delta times
                    // become now, and stopTime of -1 means no stop has been requested.
                    if (needsReset) {
                        scrollHelper.needsReset = false;
                        long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
                        scroller.startTime = currentAnimationTimeMillis;
                        scroller.stopTime = -1L;
                        scroller.deltaTime = currentAnimationTimeMillis;
                        scroller.stopValue = 0.5f;
                    }
                    // Scrolling continues while no stop time is set, or until rampDown ms past it.
                    // With stopTime 1000 and rampDown 500, frames run until time 1500, then fall
                    // through to clear animating.
                    if (scroller.stopTime <= 0 || AnimationUtils.currentAnimationTimeMillis() <= scroller.stopTime + scroller.rampDown) {
                        if (scrollHelper.shouldAnimate()) {
                            // Before the first scroll step, the target gets one synthetic cancel
                            // event at the current time. The flag is then cleared so later frames
                            // skip it.
                            if (scrollHelper.needsCancel) {
                                scrollHelper.needsCancel = false;
                                long uptimeMillis = SystemClock.uptimeMillis();
                                // action 3 is ACTION_CANCEL
                                MotionEvent cancelEvent = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0);
                                scrollHelper.target.onTouchEvent(cancelEvent);
                                // An event from obtain must be recycled back to the pool once
                                // dispatched.
                                cancelEvent.recycle();
                            }
                            // A deltaTime of zero means no start time was ever recorded, so
                            // elapsed time could not be measured.
                            if (scroller.deltaTime == 0) {
                                throw new RuntimeException("Cannot compute scroll delta before calling start()");
                            }
                            long currentAnimationTimeMillis2 = AnimationUtils.currentAnimationTimeMillis();
                            float value = scroller.getValueAt(currentAnimationTimeMillis2);
                            long elapsed = currentAnimationTimeMillis2 - scroller.deltaTime;
                            // Advancing deltaTime here means the next frame measures only its own
                            // interval.
                            scroller.deltaTime = currentAnimationTimeMillis2;
                            // The step is elapsed ms × (4v − 4v²) × targetVelocityY, where the
                            // factor is 0 at v=0 and v=1 and peaks at 1 at v=0.5. Elapsed 16, v
                            // 0.5 and velocity 2 give 32; the int cast truncates toward zero.
                            scrollHelper.listView.scrollListBy((int) (elapsed * (value * 4.0f + -4.0f * value * value) * scroller.targetVelocityY));
                            // Reposting itself runs this same branch again on the next animation
                            // frame.
                            scrollHelper.target.postOnAnimation(this);
                            return;
                        }
                    }
                    // This is reached when the ramp-down has ended or shouldAnimate is false.
                    scrollHelper.animating = false;
                    return;
                }
                return;
            case 4:
                ((DragHelper) this.target).setDragState(0);
                return;
            case 5:
                LiveData liveData = (LiveData) this.target;
                Object pendingData;
                // Reading the pending value and resetting it to NOT_SET happen together under
                // mDataLock. Other code holding the same lock therefore sees either the old value
                // or NOT_SET, never a half-done state.
                synchronized (liveData.mDataLock) {
                    pendingData = liveData.mPendingData;
                    liveData.mPendingData = LiveData.NOT_SET;
                }
                // The value is delivered outside the lock.
                liveData.setValue(pendingData);
                return;
            case 6:
                FastScroller fastScroller = (FastScroller) this.target;
                int state = fastScroller.mAnimationState;
                ValueAnimator valueAnimator = fastScroller.mShowHideAnimator;
                // Only states 1 and 2 continue; any other state returns untouched. In state 1 the
                // running animator is cancelled first.
                if (state != 1) {
                    if (state != 2) {
                        return;
                    }
                } else {
                    valueAnimator.cancel();
                }
                fastScroller.mAnimationState = 3;
                // Animating from the current animated value down to 0 over 500 ms avoids a jump in
                // the shown value.
                valueAnimator.setFloatValues(new float[]{((Float) valueAnimator.getAnimatedValue()).floatValue(), 0.0f});
                valueAnimator.setDuration(500);
                valueAnimator.start();
                return;
            case 7:
                RecyclerView recyclerView = (RecyclerView) this.target;
                // This acts only after the first layout and when no layout is already requested.
                // If detached, it requests a layout; if layout is suppressed, it records a
                // deferral; otherwise it applies pending updates.
                if (recyclerView.mFirstLayoutComplete && !recyclerView.isLayoutRequested()) {
                    if (!recyclerView.mIsAttached) {
                        recyclerView.requestLayout();
                        return;
                    } else if (recyclerView.mLayoutSuppressed) {
                        recyclerView.mLayoutWasDefered = true;
                        return;
                    } else {
                        recyclerView.consumePendingUpdateOperations();
                        return;
                    }
                }
                return;
            case 8:
                ((StaggeredGridLayoutManager) this.target).checkForGaps();
                return;
            case 9:
                DialogShower dialogShower = (DialogShower) this.target;
                // The owner's dialog is shown first and then presented.
                dialogShower.host.owner.dialog.show();
                dialogShower.host.owner.dialog.present();
                return;
            case 10:
                PrintTask printTask = (PrintTask) this.target;
                PrintManager printManager = (PrintManager) printTask.context.getSystemService(Context.PRINT_SERVICE);
                // The same timestamped name serves as both the print job name and the adapter's
                // document name.
                String str = "Document_" + System.currentTimeMillis();
                printManager.print(str, printTask.webView.createPrintDocumentAdapter(str), new PrintAttributes.Builder().build());
                return;
            case 11:
                AppCompatDelegateImpl delegate = (AppCompatDelegateImpl) this.target;
                // Each set bit triggers one panel-menu invalidation: bit 1 for feature 0, bit 4096
                // for feature 108. Afterward the posted flag and all pending bits are cleared.
                if ((delegate.mInvalidatePanelMenuFeatures & 1) != 0) {
                    delegate.doInvalidatePanelMenu(0);
                }
                if ((delegate.mInvalidatePanelMenuFeatures & 4096) != 0) {
                    delegate.doInvalidatePanelMenu(108);
                }
                delegate.mInvalidatePanelMenuPosted = false;
                delegate.mInvalidatePanelMenuFeatures = 0;
                return;
            case 12:
                ToolbarActionBar actionBar = (ToolbarActionBar) this.target;
                Window.Callback callback = actionBar.mWindowCallback;
                Menu menu = actionBar.getMenu();
                MenuBuilder menuBuilder = menu instanceof MenuBuilder ? (MenuBuilder) menu : null;
                // Item-change dispatching is paused while the menu is rebuilt. The finally block
                // resumes it even if a callback throws.
                if (menuBuilder != null) {
                    menuBuilder.stopDispatchingItemsChanged();
                }
                try {
                    menu.clear();
                    // If creation returns false, prepare is not called. If either returns false,
                    // the menu is cleared again and left empty.
                    if (!callback.onCreatePanelMenu(0, menu) || !callback.onPreparePanel(0, null, menu)) {
                        menu.clear();
                    }
                    return;
                } finally {
                    if (menuBuilder != null) {
                        menuBuilder.startDispatchingItemsChanged();
                    }
                }
            case 13:
                DropDownListView dropDownListView = (DropDownListView) this.target;
                // The stored hover runnable is dropped before the drawable state is refreshed.
                dropDownListView.mResolveHoverRunnable = null;
                dropDownListView.drawableStateChanged();
                return;
            case 14:
                SearchView.SearchAutoComplete searchAutoComplete = (SearchView.SearchAutoComplete) this.target;
                // The soft keyboard is shown only when a request is pending, and the flag is
                // cleared so one request shows it once.
                if (searchAutoComplete.mHasPendingShowSoftInputRequest) {
                    ((InputMethodManager) searchAutoComplete.getContext().getSystemService("input_method")).showSoftInput(searchAutoComplete, 0);
                    searchAutoComplete.mHasPendingShowSoftInputRequest = false;
                    return;
                }
                return;
            case 15:
                ((Toolbar) this.target).u();
                return;
            default:
                SettlingTracker tracker = (SettlingTracker) this.target;
                // runnablePosted is cleared first. If there is no drag helper or settling has
                // finished, a sheet in state 2 moves to the tracker's target state. Otherwise
                // settling toward that state continues.
                tracker.runnablePosted = false;
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) tracker.behavior;
                DragHelper dragHelper = bottomSheetBehavior.viewDragHelper;
                if (dragHelper == null || !dragHelper.continueSettling()) {
                    if (bottomSheetBehavior.state == 2) {
                        bottomSheetBehavior.setStateInternal(tracker.targetState);
                        return;
                    }
                    return;
                }
                tracker.continueSettlingToState(tracker.targetState);
                return;
        }
    }
}

/*
 * Copies fields of a MoreContents object and a Boolean flag into the text, content descriptions
 * and visibility of the menu's views. Setters record which variable changed in a dirty bit mask
 * and request a rebind. executeBindings later takes and clears that mask under the object's lock,
 * then updates only the views tied to the dirty bits. Bit 0x1 marks info, 0x2 marks
 * showSubscription, and 0x4 marks a full invalidation that both groups of updates honour.
 */
package calvonex.skie.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityMenuBindingImpl extends ActivityMenuBinding {

    /**
     * Both are left null, so mapBindings collects only the tagged views and handles no included
     * layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final com.google.android.material.textview.MaterialTextView mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final com.google.android.material.textview.MaterialTextView mboundView3;
    @NonNull
    private final com.google.android.material.textview.MaterialTextView mboundView4;
    @NonNull
    private final com.google.android.material.textview.MaterialTextView mboundView6;
    @NonNull
    private final com.google.android.material.textview.MaterialTextView mboundView7;

    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x4, so the
     * first executeBindings refreshes every view.
     */
    private long mDirtyFlags = -1L;

    public ActivityMenuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and returns 8 slots indexed by binding tag. Slot 0
        // is the root RelativeLayout, slot 5 is the image, and the remaining slots are the private
        // views below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[0]
            );
        // Clears the binding tag each mapped view carried for mapBindings; every mapped view,
        // including the root, gets the same treatment.
        this.image.setTag(null);
        this.mboundView1 = (com.google.android.material.textview.MaterialTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.google.android.material.textview.MaterialTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.google.android.material.textview.MaterialTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (com.google.android.material.textview.MaterialTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (com.google.android.material.textview.MaterialTextView) bindings[7];
        this.mboundView7.setTag(null);
        this.root.setTag(null);
        // Links the root view back to this binding so a later lookup on the same view can find the
        // existing binding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Writing under the lock keeps this update from interleaving with executeBindings, which
        // reads and clears the mask in one synchronized block.
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a variable changed since executeBindings last cleared the
            // mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // Variable ids: 3 is info, 9 is showSubscription.
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setInfo((calvonex.skie.model.MoreContents) variable);
        }
        else if (9 == variableId) {
            setShowSubscription((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setInfo(@Nullable calvonex.skie.model.MoreContents Info) {
        this.mInfo = Info;
        synchronized(this) {
            // OR-ing keeps bits already set by the other setter, so two changes made before one
            // rebind are applied together.
            mDirtyFlags |= 0x1L;
        }
        // Observers of property 3 hear of the change at once, while requestRebind only schedules
        // the work; the views themselves change later, in executeBindings.
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public void setShowSubscription(@Nullable java.lang.Boolean ShowSubscription) {
        this.mShowSubscription = ShowSubscription;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers zero local fields, so there is never an observed field change
        // to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Because the snapshot and the reset happen together, a setter called during binding
            // sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        calvonex.skie.model.MoreContents info = mInfo;
        java.lang.Boolean showSubscription = mShowSubscription;
        java.lang.String infoCompanyName = null;
        java.lang.String infoSupportMobile = null;
        int imageVisibility = 0;
        java.lang.String infoSupportEmail = null;
        boolean infoShowVisitUs = false;
        int showSubscriptionViewVISIBLEViewGONE = 0;
        java.lang.String infoWebsiteLink = null;
        java.lang.String infoSubscriberMobile = null;

        // 0x5 covers setInfo and invalidateAll. For example, after only setShowSubscription the
        // mask is 0x2, so this block and the view updates that depend on info are skipped.
        if ((dirtyFlags & 0x5L) != 0) {



                // When info is null, every string stays null and infoShowVisitUs stays false, so
                // the texts are cleared and the image is hidden.
                if (info != null) {
                    // read info.companyName
                    infoCompanyName = info.getCompanyName();
                    // read info.websiteLink
                    infoWebsiteLink = info.getWebsiteLink();
                    // read info.subscriberMobile
                    infoSubscriberMobile = info.getSubscriberMobile();
                    // read info.supportMobile
                    infoSupportMobile = info.getSupportMobile();
                    // read info.supportEmail
                    infoSupportEmail = info.getSupportEmail();
                    // read info.showVisitUs()
                    infoShowVisitUs = info.showVisitUs();
                }
            if((dirtyFlags & 0x5L) != 0) {
                if(infoShowVisitUs) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read info.showVisitUs() ? View.VISIBLE : View.GONE
                imageVisibility = ((infoShowVisitUs) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // 0x6 covers setShowSubscription and invalidateAll; safeUnbox turns an unset flag into
        // false, which hides the subscription row.
        if ((dirtyFlags & 0x6L) != 0) {



            if((dirtyFlags & 0x6L) != 0) {
                if(androidx.databinding.ViewDataBinding.safeUnbox(showSubscription)) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read showSubscription (null counts as false) ? View.VISIBLE : View.GONE
                showSubscriptionViewVISIBLEViewGONE = ((androidx.databinding.ViewDataBinding.safeUnbox(showSubscription)) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x5L) != 0) {

            if (getBuildSdkInt() >= 4) {
                this.image.setContentDescription(infoWebsiteLink);
                this.mboundView6.setContentDescription(infoSupportMobile);
                this.mboundView7.setContentDescription(infoSupportEmail);
            }
            // imageVisibility drives both the image and mboundView4, so those two views always
            // show or hide together.
            this.image.setVisibility(imageVisibility);
            // TextViewBindingAdapter.setText skips the update when the new text matches the
            // current one, so an unchanged field causes no relayout.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, infoSubscriberMobile);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, infoCompanyName);
            this.mboundView4.setVisibility(imageVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, infoSupportMobile);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, infoSupportEmail);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Only the LinearLayout depends on showSubscription, so a flag change touches no other
            // view.
            this.mboundView2.setVisibility(showSubscriptionViewVISIBLEViewGONE);
        }
    }
}

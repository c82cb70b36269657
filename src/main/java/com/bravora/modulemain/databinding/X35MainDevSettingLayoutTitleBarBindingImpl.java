/*
 * Keeps a toolbar-style title bar in step with three bound values: a title text, a right-side text
 * and a right-side drawable. Each setter stores its value, raises one bit in mDirtyFlags and
 * requests a rebind. executeBindings later reads and clears those bits under the object lock and
 * updates only the views whose bits are set. invalidateAll runs at the end of construction and
 * raises a bit that every update mask includes, so the first pass writes all three values. No
 * observable objects are registered, so only the setters and invalidateAll cause updates.
 */
package com.bravora.modulemain.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.bravora.modulemain.BR;
import com.bravora.modulemain.R;

public class X35MainDevSettingLayoutTitleBarBindingImpl extends X35MainDevSettingLayoutTitleBarBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // iv_title_back is found by its resource id and stored in slot 4 of the five-slot bindings
        // array; the other slots are filled from the layout's binding tags.
        sViewsWithIds.put(R.id.iv_title_back, 4);
    }
    // views
    private final androidx.appcompat.widget.Toolbar mboundView0;

    public X35MainDevSettingLayoutTitleBarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private X35MainDevSettingLayoutTitleBarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable fields; this binding registers none, which is why
        // onFieldChange returns false.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        // Views located through layout binding tags have those tags cleared once they are stored;
        // the slot-4 view, found by id, is not cleared here.
        this.ivTitleRight.setTag(null);
        this.mboundView0 = (androidx.appcompat.widget.Toolbar) bindings[0];
        this.mboundView0.setTag(null);
        this.tvTitle.setTag(null);
        this.tvTitleRight.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with the single invalidateAll bit
        // and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // An unknown variable id returns false and changes nothing; a value of the wrong type for
        // a known id fails at the cast.
        boolean variableSet = true;
        if (BR.rightText == variableId) {
            setRightText((CharSequence) variable);
        }
        else if (BR.rightImage == variableId) {
            setRightImage((Drawable) variable);
        }
        else if (BR.title == variableId) {
            setTitle((CharSequence) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRightText(CharSequence RightText) {
        this.mRightText = RightText;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.rightText);
        super.requestRebind();
    }
    @Override
    public void setRightImage(Drawable RightImage) {
        this.mRightImage = RightImage;
        synchronized(this) {
            // Bit 0x2 is part of mask 0xa, so a new drawable updates both the image and the
            // visibility of ivTitleRight.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.rightImage);
        super.requestRebind();
    }
    @Override
    public void setTitle(CharSequence Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags inside the lock means a setter that runs during this
            // pass raises fresh bits and queues another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.CharSequence rightText = mRightText;
        android.graphics.drawable.Drawable rightImage = mRightImage;
        java.lang.CharSequence title = mTitle;
        int ivTitleRightVisibility = 0;

        // 0xa is rightImage (0x2) plus invalidateAll (0x8); for example, after setTitle alone the
        // flags are 0x4, this test fails and ivTitleRight is left untouched.
        if ((dirtyFlags & 0xaL) != 0) {
            // the right image is hidden when there is no drawable
            boolean rightImageIsNull = rightImage == null;
            if ((dirtyFlags & 0xaL) != 0) {
                if (rightImageIsNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            ivTitleRightVisibility = rightImageIsNull ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0xaL) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.ivTitleRight, rightImage);
            this.ivTitleRight.setVisibility(ivTitleRightVisibility);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.tvTitle, title);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.tvTitleRight, rightText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: rightText
        0x2L: rightImage
        0x4L: title
        0x8L: invalidateAll
        0x10L / 0x20L: branches of rightImage == null
    */
}

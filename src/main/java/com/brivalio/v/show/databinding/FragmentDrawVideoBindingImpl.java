/*
 * Keeps the views of the fragment_draw_video layout in step with eleven LiveData values from
 * HomeDrawVideoViewModel, and routes three click sources to HomeDrawVideoFragment. Setters and
 * LiveData change callbacks do little more than OR bits into dirtyFlags under the object lock and
 * request a rebind. executeBindings then takes and clears those bits and re-reads and re-registers
 * just the LiveData whose own bit, the viewModel bit 0x800 or the full-refresh bit 0x2000 is set.
 * It then writes the results into text and visibility. The three ClickHandler listeners are built
 * once, attached on the first full pass, and look up the fragment only at click time.
 */
package com.brivalio.v.show.databinding;

import android.text.Html;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.airbnb.lottie.LottieAnimationView;
import com.hjq.shape.view.ShapeTextView;
import com.brivalio.v.show.BindingIds;
import com.brivalio.v.show.R;
import com.brivalio.v.show.ui.fragment.HomeDrawVideoFragment;
import com.brivalio.v.show.viewmodel.HomeDrawVideoViewModel;
import com.xujiaji.dmlib2.widget.DMTextureView;

import unnamed.ClickHandler;

/**
 * Serves as the ClickListener for its own ClickHandler instances, so every click from this layout
 * ends in _internalCallbackOnClick below.
 */
public class FragmentDrawVideoBindingImpl extends FragmentDrawVideoBinding implements ClickHandler.ClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // With no included layouts, mapBindings binds only this layout's own views.
        sIncludes = null;
        // Views found by id land in slots 12 to 29; slots 0 to 11 hold the root and the views that
        // carry bindings or listeners, which are found by their layout tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.drawVideoLay, 12);
        sViewsWithIds.put(R.id.dmView, 13);
        sViewsWithIds.put(R.id.redPacketTxLay, 14);
        sViewsWithIds.put(R.id.txClickLav, 15);
        sViewsWithIds.put(R.id.ybTxLay, 16);
        sViewsWithIds.put(R.id.iv_sign_in, 17);
        sViewsWithIds.put(R.id.v_line_one, 18);
        sViewsWithIds.put(R.id.v_line_two, 19);
        sViewsWithIds.put(R.id.stv_badge_sign_in, 20);
        sViewsWithIds.put(R.id.gp_sign_in, 21);
        sViewsWithIds.put(R.id.fl_money_withdraw, 22);
        sViewsWithIds.put(R.id.addAnimLay, 23);
        sViewsWithIds.put(R.id.addAnimContentLay, 24);
        sViewsWithIds.put(R.id.tipsTextTv, 25);
        sViewsWithIds.put(R.id.animRedLay, 26);
        sViewsWithIds.put(R.id.addImageIv, 27);
        sViewsWithIds.put(R.id.animYbLay, 28);
        sViewsWithIds.put(R.id.addYbImageIv, 29);
    }

    /**
     * Each listener is a ClickHandler built once in the constructor with its own source id (3
     * here, 1 and 2 for the others), so a single callback can tell the clicks apart.
     */
    @Nullable
    private final View.OnClickListener ybRewardClickListener;
    @NonNull
    private final ConstraintLayout rootLayout;
    @Nullable
    private final View.OnClickListener rightClickListener;
    @Nullable
    private final View.OnClickListener leftClickListener;

    /**
     * Pending-work bits: 0x1 to 0x400 mark a changed LiveData in slots 0 to 10, 0x800 a new
     * viewModel, 0x1000 a new fragment and 0x2000 a full refresh. Every read and write of this
     * field in the class happens under synchronized(this). The starting value is replaced by
     * invalidateAll in the constructor.
     */
    private long dirtyFlags = -1L;

    public FragmentDrawVideoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 30 is the highest slot used, 29, plus one; mapBindings walks the view tree once and
        // fills the array that the private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private FragmentDrawVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 11 observable slots match the ids 0 to 10 passed to updateLiveDataRegistration; each
        // cast must match the view type stored at that index, or construction fails with
        // ClassCastException.
        super(bindingComponent, root, 11
            , (FrameLayout) bindings[24]
            , (FrameLayout) bindings[23]
            , (TextView) bindings[10]
            , (ImageView) bindings[27]
            , (ImageView) bindings[29]
            , (TextView) bindings[11]
            , (FrameLayout) bindings[26]
            , (FrameLayout) bindings[28]
            , (FrameLayout) bindings[8]
            , (TextView) bindings[9]
            , (DMTextureView) bindings[13]
            , (FrameLayout) bindings[12]
            , (FrameLayout) bindings[22]
            , (TextView) bindings[1]
            , (Group) bindings[21]
            , (AppCompatImageView) bindings[17]
            , (FrameLayout) bindings[14]
            , (ShapeTextView) bindings[20]
            , (TextView) bindings[3]
            , (TextView) bindings[25]
            , (LottieAnimationView) bindings[15]
            , (View) bindings[18]
            , (View) bindings[19]
            , (TextView) bindings[5]
            , (FrameLayout) bindings[16]
        );
        // Clears the tag each bound view was located by, once it has been mapped into the bindings
        // array.
        this.primaryText.setTag(null);
        this.secondaryText.setTag(null);
        this.ybRewardLayout.setTag(null);
        this.ybCountdownText.setTag(null);
        this.rewardText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // These four views have bindings or listeners but are kept only in this class, not in the
        // public base.
        this.leftActionText = (TextView) bindings[2];
        this.leftActionText.setTag(null);
        this.captionText = (TextView) bindings[4];
        this.captionText.setTag(null);
        this.rightActionText = (TextView) bindings[6];
        this.rightActionText.setTag(null);
        this.detailText = (TextView) bindings[7];
        this.detailText.setTag(null);
        this.descriptionText.setTag(null);
        this.subtitleText.setTag(null);
        // Links the root view to this binding, so the binding can later be found from the view.
        setRootTag(root);
        // listeners
        this.leftClickListener = new ClickHandler(this, 1);
        this.rightClickListener = new ClickHandler(this, 2);
        this.ybRewardClickListener = new ClickHandler(this, 3);
        // Schedules the first full pass; until it runs, no view shows model data or has a click
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x2000 alone is enough because every per-value mask in
                // executeBindings includes it. For example, 0x2000 & 0x2801 is nonzero, so the
                // hasTixian block runs and all click listeners get attached.
                dirtyFlags = 0x2000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including 0x1000 from setFragment, though that bit alone
            // refreshes no view.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for ids other than viewModel and fragment; a value of the wrong type for a
        // known id fails its cast with ClassCastException.
        boolean variableSet = true;
        if (BindingIds.viewModel == variableId) {
            setViewModel((HomeDrawVideoViewModel) variable);
        }
        else if (BindingIds.fragment == variableId) {
            setFragment((HomeDrawVideoFragment) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable HomeDrawVideoViewModel viewModel) {
        // Stored before the bit is set so the pass that requestRebind schedules reads the new
        // model. 0x800 is in every per-value mask, so all eleven LiveData are fetched again from
        // the new model and their observers moved to them.
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }
    @Override
    public void setFragment(@Nullable HomeDrawVideoFragment fragment) {
        // 0x1000 appears in no mask of executeBindings, so no view changes; each click reads this
        // field directly.
        this.fragment = fragment;
        synchronized(this) {
            dirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(BindingIds.fragment);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings, and
        // each case must set the bit whose mask selects that same slot's block. Unknown ids return
        // false, so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDescriptionVisible((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelRewardText((MutableLiveData<String>) object, fieldId);
            case 2 :
                return onChangeViewModelYbRewardVisible((MutableLiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelYbCountdownText((MutableLiveData<String>) object, fieldId);
            case 4 :
                return onChangeViewModelSubtitleText((MutableLiveData<String>) object, fieldId);
            case 5 :
                return onChangeViewModelCaptionText((MutableLiveData<String>) object, fieldId);
            case 6 :
                return onChangeViewModelDetailVisible((MutableLiveData<Boolean>) object, fieldId);
            case 7 :
                return onChangeViewModelDescriptionHtml((MutableLiveData<String>) object, fieldId);
            case 8 :
                return onChangeViewModelSecondaryText((MutableLiveData<String>) object, fieldId);
            case 9 :
                return onChangeViewModelPrimaryText((MutableLiveData<String>) object, fieldId);
            case 10 :
                return onChangeViewModelDetailHtml((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelDescriptionVisible(MutableLiveData<Boolean> viewModelDescriptionVisible, int fieldId) {
        // Only BindingIds.all, the id a LiveData change arrives with, sets the bit; any other
        // field id returns false.
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern for every slot: the bit is 1 shifted left by the slot number, so slot 1 sets
     * 0x2.
     */
    private boolean onChangeViewModelRewardText(MutableLiveData<String> viewModelRewardText, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelYbRewardVisible(MutableLiveData<Boolean> viewModelYbRewardVisible, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelYbCountdownText(MutableLiveData<String> viewModelYbCountdownText, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSubtitleText(MutableLiveData<String> viewModelSubtitleText, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCaptionText(MutableLiveData<String> viewModelCaptionText, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDetailVisible(MutableLiveData<Boolean> viewModelDetailVisible, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDescriptionHtml(MutableLiveData<String> viewModelDescriptionHtml, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSecondaryText(MutableLiveData<String> viewModelSecondaryText, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPrimaryText(MutableLiveData<String> viewModelPrimaryText, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 10 gives 0x400, the highest per-value bit, just below the viewModel bit 0x800.
     */
    private boolean onChangeViewModelDetailHtml(MutableLiveData<String> viewModelDetailHtml, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs on the pass requested by requestRebind; all values are computed first and the view
     * writes follow, each guarded by the same mask as the block that computed its value.
     */
    @Override
    protected void executeBindings() {
        // Takes and clears the bits in one locked step, so a change arriving during this pass sets
        // fresh bits and gets its own pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once, so every block in this pass uses the same model even if setViewModel runs
        // meanwhile.
        HomeDrawVideoViewModel viewModel = this.viewModel;
        // The defaults never reach a view, because a skipped block's matching write is skipped as
        // well.
        int descriptionVisibility = 0;
        String rewardTextValue = null;
        int ybRewardVisibility = 0;
        String ybCountdownTextValue = null;
        String subtitleTextValue = null;
        String captionTextValue = null;
        int detailVisibility = 0;
        Spanned descriptionHtmlValue = null;
        String secondaryTextValue = null;
        String primaryTextValue = null;
        Spanned detailHtmlValue = null;

        // 0x2fff covers bits 0x1 to 0x800 plus 0x2000 but not 0x1000, so a pass caused only by
        // setFragment reads nothing.
        if ((dirtyFlags & 0x2fffL) != 0) {


            // Runs when slot 0 changed (0x1), the model changed (0x800) or on a full refresh
            // (0x2000). Example: if only goldText changed, dirtyFlags is 0x2, and 0x2 & 0x2801 is
            // 0, so this block and its view write are skipped.
            if ((dirtyFlags & 0x2801L) != 0) {
                    LiveData<Boolean> viewModelDescriptionVisible = null;

                    if (viewModel != null) {
                        // read viewModel.hasTixian()
                        viewModelDescriptionVisible = viewModel.hasTixian();
                    }
                    // Moves the slot 0 observer to the current LiveData, or drops it when there is
                    // none, so later changes reach onFieldChange with localFieldId 0.
                    updateLiveDataRegistration(0, viewModelDescriptionVisible);


                    // read viewModel.hasTixian().getValue()
                    boolean descriptionVisibleValue = safeUnbox(viewModelDescriptionVisible != null ? viewModelDescriptionVisible.getValue() : null);
                if((dirtyFlags & 0x2801L) != 0) {
                    if(descriptionVisibleValue) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }


                    // read viewModel.hasTixian().getValue() ? View.VISIBLE : View.GONE
                    descriptionVisibility = ((descriptionVisibleValue) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x2802L) != 0) {
                    LiveData<String> viewModelRewardText = null;

                    if (viewModel != null) {
                        // read viewModel.goldText()
                        viewModelRewardText = viewModel.goldText();
                    }
                    updateLiveDataRegistration(1, viewModelRewardText);


                    // With no model or LiveData, the text stays null and the view shows empty
                    // text.
                    if (viewModelRewardText != null) {
                        // read viewModel.goldText().getValue()
                        rewardTextValue = viewModelRewardText.getValue();
                    }
            }
            // False or null maps to INVISIBLE here, not GONE as in the other two Boolean blocks,
            // so ybRewardLayout keeps its space in the layout.
            if ((dirtyFlags & 0x2804L) != 0) {
                    LiveData<Boolean> viewModelYbRewardVisible = null;

                    if (viewModel != null) {
                        // read viewModel.viewFlag()
                        viewModelYbRewardVisible = viewModel.viewFlag();
                    }
                    updateLiveDataRegistration(2, viewModelYbRewardVisible);


                    // read viewModel.viewFlag().getValue()
                    boolean ybRewardVisibleValue = safeUnbox(viewModelYbRewardVisible != null ? viewModelYbRewardVisible.getValue() : null);
                if((dirtyFlags & 0x2804L) != 0) {
                    if(ybRewardVisibleValue) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }


                    // read viewModel.viewFlag().getValue() ? View.VISIBLE : View.INVISIBLE
                    ybRewardVisibility = ((ybRewardVisibleValue) ? (View.VISIBLE) : (View.INVISIBLE));
            }
            if ((dirtyFlags & 0x2808L) != 0) {
                    LiveData<String> viewModelYbCountdownText = null;

                    if (viewModel != null) {
                        // read viewModel.countdownText()
                        viewModelYbCountdownText = viewModel.countdownText();
                    }
                    updateLiveDataRegistration(3, viewModelYbCountdownText);


                    if (viewModelYbCountdownText != null) {
                        // read viewModel.countdownText().getValue()
                        ybCountdownTextValue = viewModelYbCountdownText.getValue();
                    }
            }
            if ((dirtyFlags & 0x2810L) != 0) {
                    LiveData<String> viewModelSubtitleText = null;

                    if (viewModel != null) {
                        // read viewModel.ybText()
                        viewModelSubtitleText = viewModel.ybText();
                    }
                    updateLiveDataRegistration(4, viewModelSubtitleText);


                    if (viewModelSubtitleText != null) {
                        // read viewModel.ybText().getValue()
                        subtitleTextValue = viewModelSubtitleText.getValue();
                    }
            }
            if ((dirtyFlags & 0x2820L) != 0) {
                    LiveData<String> viewModelCaptionText = null;

                    if (viewModel != null) {
                        // read viewModel.getCaptionText()
                        viewModelCaptionText = viewModel.getCaptionText();
                    }
                    updateLiveDataRegistration(5, viewModelCaptionText);


                    if (viewModelCaptionText != null) {
                        // read viewModel.getCaptionText().getValue()
                        captionTextValue = viewModelCaptionText.getValue();
                    }
            }
            if ((dirtyFlags & 0x2840L) != 0) {
                    LiveData<Boolean> viewModelDetailVisible = null;

                    if (viewModel != null) {
                        // read viewModel.hasYbTixian()
                        viewModelDetailVisible = viewModel.hasYbTixian();
                    }
                    updateLiveDataRegistration(6, viewModelDetailVisible);


                    // read viewModel.hasYbTixian().getValue()
                    boolean detailVisibleValue = safeUnbox(viewModelDetailVisible != null ? viewModelDetailVisible.getValue() : null);
                if((dirtyFlags & 0x2840L) != 0) {
                    if(detailVisibleValue) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }


                    // read viewModel.hasYbTixian().getValue() ? View.VISIBLE : View.GONE
                    detailVisibility = ((detailVisibleValue) ? (View.VISIBLE) : (View.GONE));
            }
            // Converts the string to a Spanned with FROM_HTML_MODE_COMPACT, so descriptionText
            // receives styled text rather than markup.
            if ((dirtyFlags & 0x2880L) != 0) {
                    LiveData<String> viewModelDescriptionHtml = null;

                    if (viewModel != null) {
                        // read viewModel.glTixianText()
                        viewModelDescriptionHtml = viewModel.glTixianText();
                    }
                    updateLiveDataRegistration(7, viewModelDescriptionHtml);


                    // read android.text.Html.fromHtml(viewModel.glTixianText().getValue(), 63)
                    descriptionHtmlValue = Html.fromHtml(viewModelDescriptionHtml != null ? viewModelDescriptionHtml.getValue() : null, Html.FROM_HTML_MODE_COMPACT);
            }
            if ((dirtyFlags & 0x2900L) != 0) {
                    LiveData<String> viewModelSecondaryText = null;

                    if (viewModel != null) {
                        // read viewModel.ybIncrease()
                        viewModelSecondaryText = viewModel.ybIncrease();
                    }
                    updateLiveDataRegistration(8, viewModelSecondaryText);


                    if (viewModelSecondaryText != null) {
                        // read viewModel.ybIncrease().getValue()
                        secondaryTextValue = viewModelSecondaryText.getValue();
                    }
            }
            // 0x2a00 is 0x2000 | 0x800 | 0x200, the bit for slot 9; slot 10 below uses 0x2c00 for
            // the same reason.
            if ((dirtyFlags & 0x2a00L) != 0) {
                    LiveData<String> viewModelPrimaryText = null;

                    if (viewModel != null) {
                        // read viewModel.goldIncrease()
                        viewModelPrimaryText = viewModel.goldIncrease();
                    }
                    updateLiveDataRegistration(9, viewModelPrimaryText);


                    if (viewModelPrimaryText != null) {
                        // read viewModel.goldIncrease().getValue()
                        primaryTextValue = viewModelPrimaryText.getValue();
                    }
            }
            if ((dirtyFlags & 0x2c00L) != 0) {
                    LiveData<String> viewModelDetailHtml = null;

                    if (viewModel != null) {
                        // read viewModel.ybTixianText()
                        viewModelDetailHtml = viewModel.ybTixianText();
                    }
                    updateLiveDataRegistration(10, viewModelDetailHtml);


                    // read android.text.Html.fromHtml(viewModel.ybTixianText().getValue(), 63)
                    detailHtmlValue = Html.fromHtml(viewModelDetailHtml != null ? viewModelDetailHtml.getValue() : null, Html.FROM_HTML_MODE_COMPACT);
            }
        }

        // Writes start only after every value for this pass has been computed.
        if ((dirtyFlags & 0x2a00L) != 0) {

            TextViewBindingAdapter.setText(this.primaryText, primaryTextValue);
        }
        if ((dirtyFlags & 0x2900L) != 0) {

            TextViewBindingAdapter.setText(this.secondaryText, secondaryTextValue);
        }
        // Listeners are set only on a full refresh, that is after invalidateAll; they never
        // change, so other passes skip this.
        if ((dirtyFlags & 0x2000L) != 0) {

            this.ybRewardLayout.setOnClickListener(ybRewardClickListener);
            this.leftActionText.setOnClickListener(leftClickListener);
            this.rightActionText.setOnClickListener(rightClickListener);
        }
        if ((dirtyFlags & 0x2804L) != 0) {

            this.ybRewardLayout.setVisibility(ybRewardVisibility);
        }
        if ((dirtyFlags & 0x2808L) != 0) {

            TextViewBindingAdapter.setText(this.ybCountdownText, ybCountdownTextValue);
        }
        if ((dirtyFlags & 0x2802L) != 0) {

            TextViewBindingAdapter.setText(this.rewardText, rewardTextValue);
        }
        if ((dirtyFlags & 0x2820L) != 0) {

            TextViewBindingAdapter.setText(this.captionText, captionTextValue);
        }
        // The text and visibility of detailText come from separate LiveData (slots 10 and 6), so
        // either can update without the other; descriptionText is split the same way across slots
        // 7 and 0.
        if ((dirtyFlags & 0x2c00L) != 0) {

            TextViewBindingAdapter.setText(this.detailText, detailHtmlValue);
        }
        if ((dirtyFlags & 0x2840L) != 0) {

            this.detailText.setVisibility(detailVisibility);
        }
        if ((dirtyFlags & 0x2880L) != 0) {

            TextViewBindingAdapter.setText(this.descriptionText, descriptionHtmlValue);
        }
        if ((dirtyFlags & 0x2801L) != 0) {

            this.descriptionText.setVisibility(descriptionVisibility);
        }
        if ((dirtyFlags & 0x2810L) != 0) {

            TextViewBindingAdapter.setText(this.subtitleText, subtitleTextValue);
        }
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;
        // fragment
        com.brivalio.v.show.ui.fragment.HomeDrawVideoFragment fragment = this.fragment;



        // Uses the fragment captured above, so a click arriving when no fragment is set is
        // ignored, and a sourceId other than 1 to 3 does nothing.
        switch(sourceId) {
            case 1: {
                // fragment != null
                fragmentJavaLangObjectNull = (fragment) != (null);
                // fragment != null
                if (fragmentJavaLangObjectNull) {


                    fragment.setRedModeOff();
                }
                break;
            }
            case 2: {
                // fragment != null
                fragmentJavaLangObjectNull = (fragment) != (null);
                // fragment != null
                if (fragmentJavaLangObjectNull) {


                    fragment.setRedModeOn();
                }
                break;
            }
            case 3: {
                // fragment != null
                fragmentJavaLangObjectNull = (fragment) != (null);
                // fragment != null
                if (fragmentJavaLangObjectNull) {


                    fragment.onYbRewardClick();
                }
                break;
            }
        }
    }

    /**
     * Views from slots 2, 4, 6 and 7, which have bindings or listeners here but no field in the
     * base class.
     */
    @NonNull
    private final TextView leftActionText;
    @NonNull
    private final TextView captionText;
    @NonNull
    private final TextView rightActionText;
    @NonNull
    private final TextView detailText;
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): viewModel.hasTixian()
        flag 1 (0x2L): viewModel.goldText()
        flag 2 (0x4L): viewModel.viewFlag()
        flag 3 (0x8L): viewModel.countdownText()
        flag 4 (0x10L): viewModel.ybText()
        flag 5 (0x20L): viewModel.getCaptionText()
        flag 6 (0x40L): viewModel.hasYbTixian()
        flag 7 (0x80L): viewModel.glTixianText()
        flag 8 (0x100L): viewModel.ybIncrease()
        flag 9 (0x200L): viewModel.goldIncrease()
        flag 10 (0x400L): viewModel.ybTixianText()
        flag 11 (0x800L): viewModel
        flag 12 (0x1000L): fragment
        flag 13 (0x2000L): null
        flag 14 (0x4000L): viewModel.viewFlag().getValue() ? View.VISIBLE : View.INVISIBLE
        flag 15 (0x8000L): viewModel.viewFlag().getValue() ? View.VISIBLE : View.INVISIBLE
        flag 16 (0x10000L): viewModel.hasYbTixian().getValue() ? View.VISIBLE : View.GONE
        flag 17 (0x20000L): viewModel.hasYbTixian().getValue() ? View.VISIBLE : View.GONE
        flag 18 (0x40000L): viewModel.hasTixian().getValue() ? View.VISIBLE : View.GONE
        flag 19 (0x80000L): viewModel.hasTixian().getValue() ? View.VISIBLE : View.GONE
    flag mapping end*/
}

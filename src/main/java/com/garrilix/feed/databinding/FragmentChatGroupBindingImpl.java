/*
 * Concrete binding for the chat group screen that tracks what changed in a bit set and pushes only
 * the affected values to the views and included layouts. Setters and LiveData observers set bits
 * in mDirtyFlags and request a rebind. executeBindings then takes and clears those bits, re-reads
 * the two LiveData values from the view model when needed, forwards text and user or group data to
 * the included bindings, and runs their pending work in the same pass. Three click listeners are
 * attached once on a full pass and route back through _internalCallbackOnClick to the current
 * click handler, so changing the handler never needs a rebind.
 */
package com.garrilix.feed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrilix.feed.BR;

import unnamed.OnClickListener;

public class FragmentChatGroupBindingImpl extends FragmentChatGroupBinding implements OnClickListener.Listener {

    /**
     * Records which included layouts sit under which parent slot: the root (slot 0) holds
     * layout_default_page and chat_group_input at slots 4 and 5, and rootLayout (slot 1) holds
     * chat_group_money at slot 3. The 12 passed in is the total slot count, matching the size of
     * the bindings array.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, 
            new String[] {"layout_default_page", "chat_group_input"},
            new int[] {4, 5},
            new int[] {com.garrilix.common.R.layout.layout_default_page, com.garrilix.feed.R.layout.chat_group_input});
        sIncludes.setIncludes(1, 
            new String[] {"chat_group_money"},
            new int[] {3},
            new int[] {com.garrilix.feed.R.layout.chat_group_money});
        // Views that have no binding expressions are found by id, and each gets a fixed slot from
        // 6 to 11 in the bindings array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.garrilix.feed.R.id.fl_status_bar, 6);
        sViewsWithIds.put(com.garrilix.feed.R.id.tv_title, 7);
        sViewsWithIds.put(com.garrilix.feed.R.id.v_line_one, 8);
        sViewsWithIds.put(com.garrilix.feed.R.id.pull_refresh_layout, 9);
        sViewsWithIds.put(com.garrilix.feed.R.id.rv_group, 10);
        sViewsWithIds.put(com.garrilix.feed.R.id.fl_money_withdraw, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // click listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Carries source id 1 and is attached to backButton; mCallback1 (id 2) goes to moneyBinding
     * and mCallback2 (id 3) to inputBinding.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback0;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    /**
     * mapBindings walks root once and fills a 12-slot array guided by sIncludes and sViewsWithIds,
     * and the private constructor then unpacks that array.
     */
    public FragmentChatGroupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentChatGroupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order is fixed by the static tables: 0 is the outer ConstraintLayout, 1 rootLayout,
        // 2 backButton, 3 to 5 the included bindings and 6 to 11 the id-only views. The 5 is the
        // number of observable slots that onFieldChange switches over.
        super(bindingComponent, root, 5
            , (com.garrilix.feed.databinding.ChatGroupMoneyBinding) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.FrameLayout) bindings[6]
            , (com.garrilix.feed.databinding.ChatGroupInputBinding) bindings[5]
            , (com.garrilix.common.databinding.LayoutDefaultPageBinding) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (com.garrilix.common.widget.PullRefreshLayout) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (android.view.View) bindings[8]
            );
        // Registers each included binding as contained by this one; executeBindingsOn at the end
        // of executeBindings then runs their work in the same pass.
        setContainedBinding(this.moneyBinding);
        // Clears the tag that mapBindings used to locate this bound view; backButton and the root
        // view get the same treatment below.
        this.rootLayout.setTag(null);
        setContainedBinding(this.inputBinding);
        setContainedBinding(this.defaultPageBinding);
        this.backButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links this binding to the root view so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // listeners
        mCallback2 = new OnClickListener(this, 3);
        mCallback0 = new OnClickListener(this, 1);
        mCallback1 = new OnClickListener(this, 2);
        // Sets the initial dirty state so the first executeBindings pass attaches the listeners
        // and reads every value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Overwrites rather than ORs the flags, because 0x200 belongs to every mask in
        // executeBindings, so that bit alone forces a full rebind and any finer bits would add
        // nothing.
        synchronized(this) {
                mDirtyFlags = 0x200L;
        }
        // The included bindings keep their own dirty state, so they are invalidated separately.
        moneyBinding.invalidateAll();
        defaultPageBinding.invalidateAll();
        inputBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock the setters use. Any included binding with pending
        // work makes the whole tree report pending.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (moneyBinding.hasPendingBindings()) {
            return true;
        }
        if (defaultPageBinding.hasPendingBindings()) {
            return true;
        }
        if (inputBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches generic variable ids to the typed setters: controller goes to setListener,
        // viewModel to setViewModel, callback to setUserInfo and withdrawOnClick to setGroupInfo.
        // An unknown id returns false and changes nothing, and a non-null value of the wrong type
        // fails at the cast.
        boolean variableSet = true;
        if (BR.controller == variableId) {
            setListener((com.garrilix.feed.chat_group.ui.fragment.ChatGroupFragment.ClickHandler) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.garrilix.feed.viewmodel.ChatGroupViewModel) variable);
        }
        else if (BR.callback == variableId) {
            setUserInfo((com.garrilix.common.network.WechatLoginCallback) variable);
        }
        else if (BR.withdrawOnClick == variableId) {
            setGroupInfo((com.garrilix.common.network.ApiResource) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.garrilix.feed.viewmodel.ChatGroupViewModel ViewModel) {
        // Bit 0x40 is in both the input-text mask and the title mask, so a new view model makes
        // the next pass re-read both LiveData values and move both observers onto the new model's
        // instances.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        // Notifies observers under BR.viewModel, the same id that setVariable accepts for this
        // value.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setUserInfo(@Nullable com.garrilix.common.network.WechatLoginCallback UserInfo) {
        this.userInfo = UserInfo;
        synchronized(this) {
            // Bit 0x80 is tested only by the 0x280 mask, so this change reaches
            // defaultPageBinding.setUserInfo and nothing else.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.callback);
        super.requestRebind();
    }
    @Override
    public void setGroupInfo(@Nullable com.garrilix.common.network.ApiResource GroupInfo) {
        this.groupInfo = GroupInfo;
        synchronized(this) {
            // Bit 0x100 is tested only by the 0x300 mask, so the next pass calls
            // defaultPageBinding.setGroupInfo and leaves the other views alone.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.withdrawOnClick);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable com.garrilix.feed.chat_group.ui.fragment.ChatGroupFragment.ClickHandler Listener) {
        this.listener = Listener;
        synchronized(this) {
            // Bit 0x20 is in none of the masks in executeBindings, so no view is rebound. The
            // click callbacks read this.listener on every click, so the new handler still takes
            // effect on the next click.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.controller);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // LiveData observation needs a lifecycle owner; forwarding it lets the included bindings
        // observe their own LiveData as well.
        super.setLifecycleOwner(lifecycleOwner);
        moneyBinding.setLifecycleOwner(lifecycleOwner);
        defaultPageBinding.setLifecycleOwner(lifecycleOwner);
        inputBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids are the slots used for registrations: 1 is the input-text LiveData and 4
        // the title LiveData, both registered in executeBindings. Each handler sets its bit only
        // for BR._all and returns true so that a rebind follows, and any other field id is
        // ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeInputBinding((com.garrilix.feed.databinding.ChatGroupInputBinding) object, fieldId);
            case 1 :
                return onChangeInputText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeMoneyBinding((com.garrilix.feed.databinding.ChatGroupMoneyBinding) object, fieldId);
            case 3 :
                return onChangeDefaultPage((com.garrilix.common.databinding.LayoutDefaultPageBinding) object, fieldId);
            case 4 :
                return onChangeTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInputBinding(com.garrilix.feed.databinding.ChatGroupInputBinding InputBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInputText(androidx.lifecycle.MutableLiveData<java.lang.String> InputText, int fieldId) {
        // A new value in the input-text LiveData sets 0x2. The next pass matches 0x242 but not
        // 0x250, so only inputBinding.setInputText runs again.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMoneyBinding(com.garrilix.feed.databinding.ChatGroupMoneyBinding MoneyBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDefaultPage(com.garrilix.common.databinding.LayoutDefaultPageBinding DefaultPage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitle(androidx.lifecycle.MutableLiveData<java.lang.String> Title, int fieldId) {
        // Sets 0x10, which matches 0x250 and 0x252 but not 0x242, so the next pass re-reads the
        // title LiveData and calls moneyBinding.setTitle without touching the input text.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the bits under the lock, so a change arriving during this pass sets
        // fresh bits and is handled by the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the bindable fields into locals once, so the whole pass works on one set of values
        // even if a setter runs meanwhile.
        com.garrilix.feed.viewmodel.ChatGroupViewModel viewModel = this.viewModel;
        androidx.lifecycle.LiveData<java.lang.String> viewModelTitle = null;
        com.garrilix.common.network.WechatLoginCallback userInfo = this.userInfo;
        androidx.lifecycle.LiveData<java.lang.String> viewModelInputText = null;
        com.garrilix.common.network.ApiResource groupInfo = this.groupInfo;
        java.lang.String viewModelTitleGetValue = null;
        java.lang.String viewModelInputTextGetValue = null;

        // 0x252 combines the full-rebind, view model, title and input-text bits. It guards only
        // the LiveData reads; when they are skipped, their locals stay null and are also never
        // written to views, because the later masks are subsets of this one.
        if ((dirtyFlags & 0x252L) != 0) {

            if ((dirtyFlags & 0x242L) != 0) {

                // With a null view model the LiveData reference stays null, so the registration
                // below drops any earlier observer in slot 1 and the input layout is given null
                // text.
                if (viewModel != null) {
                    // read viewModel.inputText
                    viewModelInputText = viewModel.getMessageText();
                }
                // Keeps slot 1 observing whatever LiveData getMessageText returned, so later
                // changes to its value arrive at onFieldChange with id 1.
                updateLiveDataRegistration(1, viewModelInputText);


                // getValue may be null before the LiveData holds a value, and that null is passed
                // on unchanged.
                if (viewModelInputText != null) {
                    // read viewModel.inputText.getValue()
                    viewModelInputTextGetValue = viewModelInputText.getValue();
                }
            }
            if ((dirtyFlags & 0x250L) != 0) {

                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getUserMoneyText();
                }
                // Slot 4 follows the LiveData from getUserMoneyText in the same way, so its
                // changes arrive at onFieldChange with id 4 and set 0x10.
                updateLiveDataRegistration(4, viewModelTitle);


                if (viewModelTitle != null) {
                    // read viewModel.title.getValue()
                    viewModelTitleGetValue = viewModelTitle.getValue();
                }
            }
        }
        // Writes are split by mask so each included binding receives only the values whose bits
        // are set; for example, after setUserInfo alone (0x80) only the 0x280 branch runs.
        if ((dirtyFlags & 0x250L) != 0) {

            this.moneyBinding.setTitle(viewModelTitleGetValue);
        }
        // Listeners are attached only on full passes, when 0x200 is set by invalidateAll. They are
        // fixed objects that look up the handler at click time, so they never need attaching
        // again.
        if ((dirtyFlags & 0x200L) != 0) {

            this.moneyBinding.setClickListener(mCallback1);
            this.inputBinding.setClickListener(mCallback2);
            this.backButton.setOnClickListener(mCallback0);
        }
        if ((dirtyFlags & 0x242L) != 0) {

            this.inputBinding.setInputText(viewModelInputTextGetValue);
        }
        if ((dirtyFlags & 0x280L) != 0) {

            this.defaultPageBinding.setUserInfo(userInfo);
        }
        if ((dirtyFlags & 0x300L) != 0) {

            this.defaultPageBinding.setGroupInfo(groupInfo);
        }
        // Runs each included binding's pending work inside this pass, so the values set above
        // appear without waiting for a separate pass.
        executeBindingsOn(moneyBinding);
        executeBindingsOn(defaultPageBinding);
        executeBindingsOn(inputBinding);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given when each listener was built: 1 for the back button, 2 for the
        // money area and 3 for the input area. The handler is copied into a local once, so a
        // concurrent setListener cannot null it between the check and the call, and with no
        // handler set the click does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // listener
                com.garrilix.feed.chat_group.ui.fragment.ChatGroupFragment.ClickHandler listener = this.listener;
                // listener != null
                boolean listenerJavaLangObjectNull = false;



                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {


                    listener.onBackClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // listener
                com.garrilix.feed.chat_group.ui.fragment.ChatGroupFragment.ClickHandler listener = this.listener;
                // listener != null
                boolean listenerJavaLangObjectNull = false;



                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {


                    listener.onMoneyClick();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // listener
                com.garrilix.feed.chat_group.ui.fragment.ChatGroupFragment.ClickHandler listener = this.listener;
                // listener != null
                boolean listenerJavaLangObjectNull = false;



                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {


                    // The input-area click always passes the fixed argument 1 to the handler.
                    listener.onInputClick(1);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): inputBinding
        flag 1 (0x2L): viewModel.inputText
        flag 2 (0x4L): moneyBinding
        flag 3 (0x8L): defaultPageBinding
        flag 4 (0x10L): viewModel.title
        flag 5 (0x20L): listener
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): userInfo
        flag 8 (0x100L): groupInfo
        flag 9 (0x200L): null
    flag mapping end*/
}

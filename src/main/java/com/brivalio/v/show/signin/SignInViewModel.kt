/*
 * Keeps sign-in network results in LiveData fields that the UI observes. Each request method
 * passes a success lambda and a failure lambda to SignInRequest. Success publishes the response.
 * Failure publishes null, or false for phone auth, except for the second sign-in data, where
 * failure publishes nothing. Observers must therefore handle null values.
 */
package com.brivalio.v.show.signin

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.NewerSecondSignInWithdrawInfoBean
import com.garrilix.common.bean.NewerSignInWithdrawResultBean
import com.garrilix.common.bean.YiDunVerifyErrorBean
import com.garrilix.common.model.videoshow.YiDunVerifyModel
import com.garrilix.common.network.mvvm.RequestManagerFailKT
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.SignInRequest

class SignInViewModel : BaseViewModel() {

    val secondSignInInfo = MutableLiveData<NewerSecondSignInWithdrawInfoBean>()
    val withdrawResult = MutableLiveData<NewerSignInWithdrawResultBean>()
    /**
     * Carries only success (true) or failure (false), with no response body.
     */
    val phoneAuthState = MutableLiveData<Boolean>()
    /**
     * Nullable because a failed report publishes null.
     */
    val verifyErrorResult = MutableLiveData<YiDunVerifyErrorBean.Result?>()
    val verifyResult = MutableLiveData<YiDunVerifyModel.Result?>()

    fun requestPhoneAuth(
        token: String,
        accessToken: String
    ) {
        // Both tokens are passed through unchanged, and the response body is ignored.
        SignInRequest.from(this).yiDunAuth(token, accessToken,
            RequestManagerFailKT(
                {
                    phoneAuthState.value = true
                }, {
                    phoneAuthState.value = false
                }))
    }

    fun requestNewerSignInWithdraw(
        money: String,
        type: String,
        withdraw_id: String,
        prepay: String,
        pay_type: String
    ) {
        // The five arguments are forwarded in the order they were received.
        SignInRequest.from(this)
            .newerSignInWithdraw(
                money,
                type,
                withdraw_id,
                prepay,
                pay_type,
                RequestManagerFailKT(
                    {
                        withdrawResult.value = it
                    },
                    {
                        // A failed withdrawal publishes null, so observers of withdrawResult must
                        // check for it.
                        withdrawResult.value = null
                    }
                )
            )
    }

    fun requestYiDunVerify(
        validate: String,
        captcha_id: String
    ) {
        SignInRequest.from(this)
            .yiDunVerify(validate, captcha_id,
                RequestManagerFailKT(
                    {
                        verifyResult.value = it
                    },
                    {
                        // A failed verification publishes null rather than leaving the previous
                        // result in place.
                        verifyResult.value = null
                    }
                )
            )
    }

    fun requestNewerSecondSignInData(day: String) {
        SignInRequest.from(this)
            .newerSecondSignInData(day,
                RequestManagerFailKT(
                    {
                        secondSignInInfo.value = it
                    },
                    {
                    }
                )
            )
    }

    /**
     * Takes no arguments. The server's reply, or null on failure, goes to verifyErrorResult.
     */
    fun reportYiDunVerifyError() {
        SignInRequest.from(this).yiDunVerifyError(
            RequestManagerFailKT(
                {
                    verifyErrorResult.value = it
                }, {
                    verifyErrorResult.value = null
                }
            ))
    }


}

/*
 * Shows the splash layout and then hands off to the next screen, either after a fixed delay based
 * on the stored login state or, when disableForceUpdate is false, after a server version check
 * through GeneralVM. The version check is LiveData observed against this activity; each Status is
 * mapped to a UI state on the view model and to a destination, WelcomeActivity or
 * ForceUpdateActivity, sometimes after a delay.
 */
package com.ats.hospital.presenter.ui.activities

import androidx.appcompat.app.AppCompatActivity
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import com.ats.hospital.R
import com.ats.hospital.databinding.ActivitySplashBinding
import com.ats.hospital.domain.model.appSetup.CheckVersionResponse
import com.ats.hospital.presenter.models.UserTypes
import com.ats.hospital.presenter.viewmodels.GeneralVM
import com.ats.hospital.presenter.viewmodels.base.EmptyLayoutCallbacks
import com.ats.hospital.presenter.viewmodels.base.UIState
import com.ats.hospital.presenter.viewmodels.base.ValidationCallbacks
import com.ats.hospital.utils.ActivityHelper
import com.ats.hospital.utils.DataHelper
import com.ats.hospital.utils.FcmHelper
import com.ats.hospital.utils.NetworkUtils
import com.ats.hospital.utils.StatusBarUtil
import com.mindorks.retrofit.coroutines.utils.Status
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(AppCompatActivity::class)
class SplashActivity : Hilt_SplashActivity(), EmptyLayoutCallbacks,
    ValidationCallbacks {
    lateinit var binding: ActivitySplashBinding
    /**
     * The callbacks from both interfaces are handed to the view model factory as this, but their
     * bodies are empty, so reports and retry taps arriving through them cause no action here.
     */
    override fun onSuccess(message: String) {

    }

    override fun onFailure(message: String, resourceId: Int) {

    }

    override fun onServerErrorRetryClicked() {

    }

    override fun onNoInternetRetryClicked() {

    }

    @Inject
    lateinit var viewModelFactory: GeneralVM.Factory

    /**
     * Built lazily on first access, which happens in forceUpdate, after Hilt has injected
     * viewModelFactory during onCreate.
     */
    val viewModel: GeneralVM by viewModels {
        GeneralVM.provideFactory(
            viewModelFactory,
            this,
            this
        )
    }
    /**
     * While true, onCreate takes the timed login-state route and forceUpdate is not called.
     */
    private var disableForceUpdate=true

    /**
     * Created while the activity is constructed on the main thread, so posted navigation runs on
     * the main looper; onDestroy clears it.
     */
    private val splashHandler = Handler()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_splash)
        FcmHelper.getFirebaseToken()

        // transparent status bar with light-mode icons
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.parseColor("#00000000"));
        StatusBarUtil.setLightMode(this);

        if (disableForceUpdate){
            // The checks run when the 3000 ms delay ends, not at onCreate, so the login state read
            // is the one current three seconds later.
            splashHandler.postDelayed({
                // Order matters: a patient session is tested first, then a doctor session using
                // isLoggedIn(true); anything else, including no session, goes to WelcomeActivity.
                if (DataHelper.isLoggedIn() && DataHelper.getCurrentUserType() == UserTypes.PATIENT) {
                    ActivityHelper.animateToActivity(this, MainActivity::class.java, true)
                } else if (DataHelper.isLoggedIn(true) && DataHelper.getCurrentUserType() == UserTypes.DOCTOR) {
                    ActivityHelper.animateToActivity(this, DoctorMainActivity::class.java, true)
                } else {
                    ActivityHelper.animateToActivity(this, WelcomeActivity::class.java, true)
                }
            }, 3000)
        }else{
            forceUpdate()
        }


    }

    override fun onDestroy() {
        // Drops the pending timed navigation so it cannot start a new activity after this one is
        // gone.
        splashHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    fun forceUpdate() {
        // The stored user type is set to PATIENT before the check, whatever it was before.
        DataHelper.saveCurrentUserType(UserTypes.PATIENT)

        if (NetworkUtils.isNetworkAvailable()) {
            val response = viewModel.forceUpdate()
            response.observe(this) {
                when (it.status) {
                    Status.LOADING -> {
                        viewModel.setUiState(UIState.LOADING)
                    }
                    Status.SUCCESS -> {
                        viewModel.setUiState(UIState.SUCCESS)

                        val checkResponse: CheckVersionResponse? = it.data?.let { data ->
                            if (data is CheckVersionResponse) {
                                data
                            } else null
                        }

                        // Only a result of exactly true leads to WelcomeActivity after 3000 ms;
                        // false, a null result or data that is not a CheckVersionResponse sends
                        // the user straight to ForceUpdateActivity.
                        if (checkResponse?.result?.value == true) {
                            Handler().postDelayed({
                                ActivityHelper.animateToActivity(this, WelcomeActivity::class.java, true)
                            }, 3000)
                        } else {
                            ActivityHelper.animateToActivity(
                                this,
                                ForceUpdateActivity::class.java,
                                true
                            )
                        }


                    }
                    // FAILURE and ERROR end differently: FAILURE waits 3000 ms and opens
                    // ForceUpdateActivity, while ERROR opens WelcomeActivity at once.
                    Status.FAILURE -> {
                        viewModel.setUiState(UIState.SERVER_ERROR)
                        Handler().postDelayed({
                            ActivityHelper.animateToActivity(
                                this,
                                ForceUpdateActivity::class.java,
                                true
                            )
                        }, 3000)
                    }
                    Status.ERROR -> {
                        viewModel.setUiState(UIState.SERVER_ERROR)
                        ActivityHelper.animateToActivity(this, WelcomeActivity::class.java, true)
                    }
                    else -> {}
                }

            }
        } else {
            // Without a network the check is skipped and WelcomeActivity opens immediately.
            ActivityHelper.animateToActivity(this, WelcomeActivity::class.java, true)
        }

    }

}

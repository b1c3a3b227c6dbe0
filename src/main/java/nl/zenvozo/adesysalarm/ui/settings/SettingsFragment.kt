/*
 * Builds the settings screen from an XML preference resource and wires each preference. The
 * biometric switch turns on only after a successful prompt. The push switch reports its state to
 * the view model after a delay. Click preferences run navigation, logout or privacy actions.
 * Logout goes through the view model, whose UI events either start PIN verification, which returns
 * through a fragment result and then a confirmation dialog, or open the login activity. The view
 * built by the base class gets a version label appended, and the Koin module at the end supplies
 * the view models for these screens.
 */
package nl.zenvozo.adesysalarm.ui.settings

import android.annotation.SuppressLint
import android.app.NotificationManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.clearFragmentResultListener
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreferenceCompat
import org.koin.androidx.viewmodel.ext.android.viewModel
import nl.zenvozo.adesysalarm.R
import nl.zenvozo.adesysalarm.helper.ZenvozoHandler
import nl.zenvozo.adesysalarm.ui.login.login.LoginActivity
import nl.zenvozo.adesysalarm.ui.login.login.WebActivity
import nl.zenvozo.adesysalarm.utils.biometric.BiometricCallbackImpl
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import nl.zenvozo.adesysalarm.ui.general.DefaultPinVerificationViewModel
import nl.zenvozo.adesysalarm.ui.settings.changepin.ChangePinViewModel

class SettingsFragment : PreferenceFragmentCompat() {
    private val viewModel: SettingsViewModel by viewModel()
    /**
     * Holds the current logout confirmation dialog so that showing a new one can dismiss the
     * previous one first.
     */
    var dialog: AlertDialog? = null

    /**
     * Listeners are attached only after the resource is inflated, since each helper looks its
     * preference up by key and skips it when it is missing.
     */
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.settings_preference, rootKey)
        touchIdPreferences()
        pushPreferences()
        onClickSettings()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Resyncs the switch with the view model each time the view is created, so the checked
        // state follows viewModel.hasTouchId rather than whatever the preference last held.
        val touchIdPreference =
            findPreference<SwitchPreferenceCompat>(getString(R.string.settings_key_touchid))
        touchIdPreference?.isChecked = viewModel.hasTouchId

        // Cast to ViewGroup so the version label can be added as the last child of the base
        // class's root view.
        val root =
            super.onCreateView(inflater, container, savedInstanceState) as ViewGroup
        val version = getVersionTextView()

        version?.let { root.addView(it) }

        // Observed with viewLifecycleOwner so the subscription ends with this view and is made
        // again when the view is recreated.
        subscribeUi()

        return root
    }

    /**
     * Kept so that a new biometric error toast cancels the previous one instead of queuing behind
     * it.
     */
    private var touchIdToast: Toast? = null

    private fun subscribeUi() {
        viewModel.uiEvent.observeEvent(viewLifecycleOwner) { uiEvent ->
            when (uiEvent) {
                SettingsViewModel.UiEvents.LogoutUserEvent -> {
                    startLogout()
                }
                SettingsViewModel.UiEvents.ShowLogoutVerifyPin -> {
                    showLogoutVerifyPin()
                }
            }
        }
    }

    /**
     * Turning the switch on returns false, so the switch stays off until the biometric callback
     * reports success. Only then does the callback check it and store the setting. Turning it off
     * is stored at once and accepted.
     */
    private fun touchIdPreferences() {
        val preference =
            findPreference<SwitchPreferenceCompat>(getString(R.string.settings_key_touchid)) ?: return

        preference.setOnPreferenceChangeListener { _, newValue ->
            if (newValue is Boolean && newValue) {
                BiometricCallbackImpl(context!!) { response ->
                    if (response.success) {
                        preference.isChecked = true
                        viewModel.enableTouchId(true)
                        return@BiometricCallbackImpl
                    }

                    // On failure the switch stays unchecked, and an error message is shown only if
                    // the response carries one.
                    response.errorMessage?.let {
                        touchIdToast?.cancel()
                        touchIdToast = Toast.makeText(context, it, Toast.LENGTH_SHORT)
                        touchIdToast?.show()
                    }
                }.authenticate()

                return@setOnPreferenceChangeListener false
            } else {
                viewModel.enableTouchId(false)
            }

            true
        }
    }

    /**
     * Set while a delayed push registration is pending. Further toggles during that window are
     * accepted but schedule nothing new.
     */
    private var isHandlingRegistration = false

    /**
     * On creation, a switch left checked while notifications are blocked for the app or for the
     * default channel is turned off and unregistered.
     */
    private fun pushPreferences() {
        val preference = findPreference<SwitchPreferenceCompat>(getString(R.string.settings_key_push))
        preference?.let { pref ->
            val areNotificationsEnabled = areNotificationsEnabled()
            if (pref.isChecked && !areNotificationsEnabled) {
                pref.isChecked = false
                viewModel.registerPush(false)
            }

            // Example: toggling off and then on within 4000 ms schedules a single registration.
            // That registration reads pref.isChecked when it fires, so it sends only the final
            // state, true. Non-Boolean values are rejected.
            pref.setOnPreferenceChangeListener { _, it ->
                return@setOnPreferenceChangeListener if (it is Boolean) {
                    if (isHandlingRegistration) {
                        return@setOnPreferenceChangeListener true
                    } else {
                        isHandlingRegistration = true

                        // Register the switch state as it is once the delay has passed
                        ZenvozoHandler.postDelayed({
                            isHandlingRegistration = false
                            viewModel.registerPush(pref.isChecked)
                        }, 4000)
                    }

                    return@setOnPreferenceChangeListener true
                } else {
                    return@setOnPreferenceChangeListener false
                }
            }
        }
    }

    /**
     * Returns false when there is no context. Below API 26, or when app notifications are off, the
     * app-wide flag decides. Otherwise the default channel counts as enabled unless it exists with
     * importance NONE, so a channel not yet created counts as enabled. An empty channel id counts
     * as disabled.
     */
    @SuppressLint("NewApi")
    private fun areNotificationsEnabled(): Boolean {
        val channelId = getString(R.string.notification_default_category)

        val context = context ?: return false

        val notificationManagerCompat = NotificationManagerCompat.from(context)
        val areNotificationsEnabled = notificationManagerCompat.areNotificationsEnabled()

        if (SDK_INT < Build.VERSION_CODES.O || !areNotificationsEnabled) {
            return areNotificationsEnabled
        }

        if (!TextUtils.isEmpty(channelId)) {
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val notificationChannel = notificationManager.getNotificationChannel(channelId)
            return notificationChannel == null || notificationChannel.importance != NotificationManager.IMPORTANCE_NONE
        }

        return false
    }

    private fun onClickSettings() {
        // Pairs a preference key resource with its click action so that one loop registers every
        // handler. Keys not found in the hierarchy are skipped.
        data class ClickPreferences(@StringRes val id: Int, val action: () -> Unit)

        val preferences = listOf(
            ClickPreferences(
                R.string.settings_key_changepin
            ) { openChangePin() },
            ClickPreferences(
                R.string.settings_key_logout
            ) { viewModel.startLogout() },
            ClickPreferences(
                R.string.settings_key_privacy
            ) { openPrivacySettings() }
        )

        preferences.forEach { clickPref ->
            val pref = findPreference<Preference>(getString(clickPref.id))
            // Returning true marks the click as handled.
            pref?.setOnPreferenceClickListener {
                clickPref.action.invoke()
                return@setOnPreferenceClickListener true
            }
        }
    }

    private fun openChangePin() {
        findNavController().navigate(R.id.moveToChangePinFragment)
    }

    /**
     * The dialog cannot be cancelled, so only OK, which confirms logout in the view model, or
     * Cancel closes it. Any earlier dialog is dismissed before the new one is shown.
     */
    private fun showLogoutDialog() {
        val builder = AlertDialog.Builder(requireContext());

        builder.setCancelable(false)
        builder.setMessage(R.string.settings_dialog_logout_title);
        builder.setPositiveButton(R.string.ok) { _: DialogInterface, _: Int ->
            viewModel.logoutUserConfirmed()
        }
        builder.setNegativeButton(R.string.cancel) { _: DialogInterface, _: Int ->
            Log.e("SettingsFragment", "Cancel logging out")
        }

        dialog?.dismiss()
        dialog = builder.create()
        dialog!!.show()
    }

    /**
     * Opens the login activity with the custom transition. This fragment's activity is not
     * finished here.
     */
    private fun startLogout() {
        LoginActivity.startInstance(requireContext())
        activity?.overridePendingTransition(R.anim.animation_enter, R.anim.animation_exist)
    }

    /**
     * Passes the privacy page URL to WebActivity inside the bundle built by its own helper.
     */
    private fun openPrivacySettings() {
        val intent = Intent(context, WebActivity::class.java)
        intent.putExtras(
            WebActivity.getBundleWith(getString(R.string.url_privacy_page))
        )
        startActivity(intent)
    }

    /**
     * Returns null without a context. The label reads like "V: 1.2 - 34". From API 28 the code
     * comes from longVersionCode, and before that from the int versionCode.
     */
    private fun getVersionTextView(): TextView? {
        val context = context ?: return null
        val info: PackageInfo =
            context.packageManager.getPackageInfo(context.packageName, 0) ?: return null

        val versionName = info.versionName
        val versionCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            info.longVersionCode.toString()
        } else {
            info.versionCode.toString()
        }

        val text = "V: $versionName - $versionCode"
        val textView = TextView(context)
        textView.textAlignment = View.TEXT_ALIGNMENT_TEXT_END
        textView.text = text

        val metrics = resources.displayMetrics
        // Converts 8 dp to pixels, rounding to the nearest pixel. At density 2.75 this gives 8 *
        // 2.75 + 0.5 = 22.5, truncated to 22.
        val padding = (8 * metrics.density + 0.5f).toInt()
        textView.setPadding(padding, padding, padding, padding)

        return textView
    }

    /**
     * The result listener is registered before navigating so the verify-PIN screen's result is
     * received. The logout dialog appears only when the success flag is true. The listener is
     * cleared after any result, so it handles one outcome per request.
     */
    private fun showLogoutVerifyPin() {
        setFragmentResultListener(
            "VERIFY_DEFAULT_PIN"
        ) { _: String, bundle: Bundle ->
            if (bundle.getBoolean("VERIFY_DEFAULT_PIN_SUCCES_KEY", false)) {
                showLogoutDialog()
            }

            clearFragmentResultListener(
                "VERIFY_DEFAULT_PIN"
            )
        }

        findNavController().navigate(
            R.id.moveToLogoutVerifyPinFragment
        )
    }
}

/**
 * Koin factories for the settings view models. Each one resolves its session from the container,
 * and SettingsViewModel also resolves the register repository.
 */
val settingsModule = module {
    viewModel { ChangePinViewModel(session = get()) }
    viewModel { SettingsViewModel(session = get(), registerRepository = get()) }
    viewModel { DefaultPinVerificationViewModel(session = get()) }
}

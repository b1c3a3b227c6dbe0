/*
 * Shows a remote device page in a WebView, with a login form in front of it, driven by the view
 * model's remoteConfig state. onViewCreated passes the fragment arguments to the view model and
 * then observes that state. Loading shows only the progress bar. Success either opens the returned
 * URL or shows the login form with its error, and failure shows the form with the exception
 * message. The form's login button sends the credentials back to the view model, so the answer
 * returns through the same observer.
 */
package nl.zenvozo.adesysalarm.ui.remotedevice

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import nl.zenvozo.adesysalarm.MainActivity
import nl.zenvozo.adesysalarm.R
import nl.zenvozo.adesysalarm.databinding.RemoteConfigFragmentBinding
import nl.zenvozo.adesysalarm.utils.Resource
import org.koin.androidx.viewmodel.ext.android.viewModel

class RemoteDeviceFragment : Fragment() {

    private val remoteConfigViewModel: RemoteDeviceViewModel by viewModel()

    lateinit var binding: RemoteConfigFragmentBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.remote_config_fragment, container, false)
        binding.model = remoteConfigViewModel
        // Without a lifecycle owner, LiveData bound in the layout would not update the views.
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        (activity as? MainActivity)?.hideKeyboard()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs on every view creation, so a recreated view passes the arguments again.
        remoteConfigViewModel.loadArguments(arguments)
        // Observing with the view lifecycle stops callbacks after onDestroyView, when the
        // binding's views are gone.
        remoteConfigViewModel.remoteConfig.observe(viewLifecycleOwner) { resource ->
            when (resource.status) {
                Resource.Status.LOADING -> {
                    binding.remoteLoginFrame.root.visibility = View.GONE
                    binding.remoteProgressbar.visibility = View.VISIBLE
                    binding.remoteWeb.visibility = View.GONE
                }
                Resource.Status.SUCCESS -> {
                    // A success with null data changes nothing, so the progress bar from the
                    // loading state stays on screen.
                    resource.data?.let {
                        if (it.isLoggedIn) {
                            openURL(it.urlString)
                        } else {
                            showRemoteLoginDialog(it.errorMessage)
                        }
                    }
                }
                Resource.Status.ERROR -> {
                    resource.error?.let {
                        showRemoteLoginDialog(it.localizedMessage)
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * The WebView stays hidden and the progress bar visible until onPageFinished runs.
     */
    private fun openURL(urlStr: String) {
        binding.remoteLoginFrame.root.visibility = View.GONE
        binding.remoteWeb.apply {
            loadUrl(urlStr)
            settings.run {
                loadWithOverviewMode = true
                useWideViewPort = true
                builtInZoomControls = true
                displayZoomControls = false
                domStorageEnabled = true
                javaScriptEnabled = true
            }
            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView, url: String) {
                    // Hiding the progress bar here also enables back navigation inside the
                    // WebView, which checks that bar's visibility.
                    this@apply.visibility = View.VISIBLE
                    binding.remoteProgressbar.visibility = View.GONE
                    (activity as? MainActivity)?.hideKeyboard()
                }

                override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
                    // A visited URL containing the logout path is reported to the view model, and
                    // the history update still goes on to the superclass.
                    if (url?.contains("octalarm.com/logout") == true) {
                        // user press logout
                        remoteConfigViewModel.remoteUserIsLoggingOut()
                    }
                    super.doUpdateVisitedHistory(view, url, isReload)
                }
            }
            setOnKeyListener { v, keyCode, event ->
                if (event.action == KeyEvent.ACTION_DOWN || event.action == 4) {
                    val webView = v as WebView
                    when (keyCode) {
                        // Back goes to the previous page only if there is history and the progress
                        // bar is hidden. Otherwise false is returned and the key is not consumed
                        // here.
                        KeyEvent.KEYCODE_BACK -> if (webView.canGoBack()) {
                            if (binding.remoteProgressbar.visibility == View.GONE) {
                                webView.goBack()
                                return@setOnKeyListener true
                            }
                        }
                   }
                }
                return@setOnKeyListener false
            }
        }
    }

    /**
     * A null error text hides the error line instead of leaving the previous message on screen.
     */
    private fun showRemoteLoginDialog(errorText: String?) {
        binding.remoteWeb.visibility = View.GONE
        binding.remoteProgressbar.visibility = View.GONE
        if (errorText != null) {
            binding.remoteLoginFrame.remoteConfigPromptErrorTextview.text = errorText
            binding.remoteLoginFrame.remoteConfigPromptErrorTextview.visibility = View.VISIBLE
        } else {
            binding.remoteLoginFrame.remoteConfigPromptErrorTextview.visibility = View.GONE
        }
        // Each call sets the listeners again, replacing those from earlier calls.
        binding.remoteLoginFrame.promptRemoteCancelButton.setOnClickListener {
            activity?.onBackPressed()
        }
        binding.remoteLoginFrame.promptRemoteLoginBtn.setOnClickListener {
            // The outcome of the login arrives later through the remoteConfig observer, not as a
            // return value.
            remoteConfigViewModel.remoteLoginWith(
                username = binding.remoteLoginFrame.remoteUsername.text.toString(),
                password = binding.remoteLoginFrame.remotePassword.text.toString(),
                rememberMe = binding.remoteLoginFrame.rememberMeCheckbox.isChecked
            )
        }
        binding.remoteLoginFrame.root.visibility = View.VISIBLE
    }
}

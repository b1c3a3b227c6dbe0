/*
 * Shows the default PIN entry screen with the bottom navigation hidden, and binds the layout to a
 * Koin-provided DefaultPinVerificationViewModel. Events from the model drive the fragment. A touch
 * ID request starts biometric authentication, and its success feeds the stored PIN back into the
 * model. A finished PIN posts a success fragment result and navigates back. The navigation bar is
 * shown again when the view is destroyed.
 */
package nl.zenvozo.adesysalarm.ui.general

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Observer

import com.google.android.material.bottomnavigation.BottomNavigationView

import nl.zenvozo.adesysalarm.R
import nl.zenvozo.adesysalarm.databinding.PinVerificationDefaultBinding
import nl.zenvozo.adesysalarm.utils.biometric.BiometricCallback
import nl.zenvozo.adesysalarm.utils.biometric.BiometricCallbackImpl

import org.koin.androidx.viewmodel.ext.android.viewModel

class DefaultPinVerificationFragment : Fragment() {

    internal val pinViewModel: DefaultPinVerificationViewModel by viewModel()
    lateinit var binding: PinVerificationDefaultBinding
    var biometricCallback: BiometricCallback? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        requireActivity().findViewById<BottomNavigationView>(R.id.nav_view).visibility = View.GONE
        binding = DataBindingUtil.inflate(inflater, R.layout.pin_verification_default, container, false)
        binding.model = pinViewModel
        // The binding needs the lifecycle owner to observe the model's LiveData.
        binding.lifecycleOwner = this

        subscribeUi()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        activity?.findViewById<BottomNavigationView>(R.id.nav_view)?.visibility = View.VISIBLE
    }

    private fun subscribeUi() {
        pinViewModel.isTouchIdDialogVisible.observe(viewLifecycleOwner, Observer {
            // Each request creates a new callback and keeps it in the field. A failed
            // authentication does nothing, so the PIN pad stays in use.
            biometricCallback = BiometricCallbackImpl(requireContext()) {
                if (it.success) {
                    pinViewModel.handleTouchIdSucces()
                }
            }
            biometricCallback?.authenticate()
        })

        pinViewModel.pinFinished.observe(viewLifecycleOwner) {
            // Listeners on VERIFY_DEFAULT_PIN_REQUEST_KEY get true under the success key. This
            // fragment sends a result only from this path.
            setFragmentResult(VERIFY_DEFAULT_PIN_REQUEST_KEY, bundleOf(VERIFY_DEFAULT_PIN_SUCCES_KEY to true))
            requireActivity().onBackPressed()
        }
    }

    companion object {
        const val VERIFY_DEFAULT_PIN_REQUEST_KEY = "VERIFY_DEFAULT_PIN"
        const val VERIFY_DEFAULT_PIN_SUCCES_KEY = "VERIFY_DEFAULT_PIN_SUCCES_KEY"
    }
}

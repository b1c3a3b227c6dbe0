/*
 * Shows the PIN-change screen bound to ChangePinViewModel through data binding. It hides the
 * activity's bottom navigation while its view exists and shows it again when the view is
 * destroyed. When the view model signals pinFinished, it leaves through the activity's back
 * handling.
 */
package nl.zenvozo.adesysalarm.ui.settings.changepin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import nl.zenvozo.adesysalarm.R
import nl.zenvozo.adesysalarm.databinding.FragmentChangePinBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class ChangePinFragment : Fragment() {

    lateinit var binding: FragmentChangePinBinding
    private val changePinViewModel: ChangePinViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // This lookup must succeed, because requireActivity throws if the fragment is detached.
        // onDestroyView undoes this hiding.
        requireActivity().findViewById<BottomNavigationView>(R.id.nav_view).visibility = View.GONE
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_change_pin, container, false)
        binding.model = changePinViewModel
        // Without a lifecycle owner, the layout's bindings to LiveData on the model would not
        // update.
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onDestroyView() {
        // The activity may already be gone at this point, so the lookup tolerates null.
        super.onDestroyView()
        activity?.findViewById<BottomNavigationView>(R.id.nav_view)?.visibility = View.VISIBLE
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // pinFinished fires only after a confirmed change, so going back here closes the screen
        // once the new PIN is stored.
        changePinViewModel.pinFinished.observe(viewLifecycleOwner) { activity?.onBackPressed() }
    }

}

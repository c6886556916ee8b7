/*
 * Dialog for typing coordinates by hand. The positive button checks both fields and shows errors
 * on them. When both are valid, it passes a LatLng to the host LocationActivity and closes. Views
 * are found lazily from the fragment's view, so they are first read in onViewCreated, after
 * inflation.
 */
package app.location.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.kb.SkyCalendar.R
import forms.validation.formField
import forms.validation.range
import forms.validation.rules.NonEmptyRule
import forms.validation.toDouble
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.solvivex.toolkitx.maps.activity.LocationActivity

class LocationDialogFragment : DialogFragment() {

    companion object {
        fun newInstance(): LocationDialogFragment =
                LocationDialogFragment()
    }

    /**
     * Each lookup runs once on first access; the !! throws if it is read while the fragment has no
     * view.
     */
    private val buttonPositive: MaterialButton by lazy { view?.findViewById<MaterialButton>(R.id.button_positive)!! }
    private val buttonNegative: MaterialButton by lazy { view?.findViewById<MaterialButton>(R.id.button_negative)!! }
    private val inputLatitude: TextInputEditText by lazy { view?.findViewById<TextInputEditText>(R.id.input_latitude)!! }
    private val inputLongitude: TextInputEditText by lazy { view?.findViewById<TextInputEditText>(R.id.input_longitude)!! }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The layout is inflated without a parent; the dialog window hosts it.
        return layoutInflater.inflate(R.layout.dialog_manual_location, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        buttonPositive.setOnClickListener {
            // Both checks are built inside listOf before all is applied, so both fields always run
            // validation and show their errors. An empty latitude and a longitude of 200 both get
            // marked in one click.
            val all = listOf(
                // validate the latitude input, errors are shown on the field
                inputLatitude.formField().run {
                    rules.add(NonEmptyRule())
                    // Latitude must be a number from -90 to 90, and longitude (below) from -180 to
                    // 180.
                    range(-90.0, 90.0)
                    onInvalid = { error: String -> inputLatitude.error = error }
                    validate()
                },
                // validate the longitude input, errors are shown on the field
                inputLongitude.formField().run {
                    rules.add(NonEmptyRule())
                    range(-180.0, 180.0)
                    onInvalid = { error: String -> inputLongitude.error = error }
                    validate()
                }
            ).all { it }
            // The host activity must be a LocationActivity or the cast throws; both fields are
            // parsed again only after they passed validation.
            if (all) {
                (activity as LocationActivity).confirmLocation(
                    LatLng(
                        inputLatitude.toDouble(),
                        inputLongitude.toDouble()
                    ),
                    "",
                    true
                )
                dismiss()
            }
        }
        // Cancel closes the dialog without reading or checking either field.
        buttonNegative.setOnClickListener { dismiss() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

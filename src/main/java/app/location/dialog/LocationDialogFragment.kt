package app.location.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.location.LayoutIds
import app.location.ViewIds
import forms.validation.rules.b_2
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.solvivex.toolkitx.maps.activity.LocationActivity
import h.b.k.w

class LocationDialogFragment : DialogFragment() {

    companion object {
        fun newInstance(): LocationDialogFragment =
                LocationDialogFragment()
    }

    private val buttonPositive: MaterialButton by lazy { view?.findViewById<MaterialButton>(ViewIds.button_positive)!! }
    private val buttonNegative: MaterialButton by lazy { view?.findViewById<MaterialButton>(ViewIds.button_negative)!! }
    private val inputLatitude: TextInputEditText by lazy { view?.findViewById<TextInputEditText>(ViewIds.input_latitude)!! }
    private val inputLongitude: TextInputEditText by lazy { view?.findViewById<TextInputEditText>(ViewIds.input_longitude)!! }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return layoutInflater.inflate(LayoutIds.dialog_manual_location, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        buttonPositive.setOnClickListener {
            val all = listOf(
                // validate the latitude input, errors are shown on the field
                w.a(inputLatitude).run {
                    e.add(b_2())
                    w.a(this, -90.0, 90.0)
                    c = { error: String -> inputLatitude.error = error }
                    a()
                },
                // validate the longitude input, errors are shown on the field
                w.a(inputLongitude).run {
                    e.add(b_2())
                    w.a(this, -180.0, 180.0)
                    c = { error: String -> inputLongitude.error = error }
                    a()
                }
            ).all { it }
            if (all) {
                (activity as LocationActivity).confirmLocation(
                    LatLng(
                        w.b(inputLatitude),
                        w.b(inputLongitude)
                    ),
                    "",
                    true
                )
                dismiss()
            }
        }
        buttonNegative.setOnClickListener { dismiss() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

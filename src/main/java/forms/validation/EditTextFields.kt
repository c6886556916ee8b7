package forms.validation

import android.widget.EditText
import forms.validation.rules.RangeRule

/** A form field holding the text of this input. */
fun EditText.formField(): FormField = FormField(text.toString())

/** Adds the rule that the field's number lies from min to max. */
fun FormField.range(min: Double, max: Double) {
    rules.add(RangeRule(min, max))
}

/** The number in this input; call it after the field has passed its rules. */
fun EditText.toDouble(): Double = text.toString().trim().toDouble()

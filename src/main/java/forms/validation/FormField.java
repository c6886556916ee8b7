/*
 * Holds a text value and its ordered rules; validate checks the rules in order and reports the
 * result through optional callbacks. Each rule reports its failure message through FormField's
 * valid and errorMessage fields.
 */
package forms.validation;

import java.util.ArrayList;
import java.util.Iterator;

import forms.validation.rules.Rule;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class FormField {
    public final String text;

    public boolean valid;

    public String errorMessage;

    public ArrayList<Rule> rules;

    public Function1<? super String, Unit> onInvalid;
    public Function0<Unit> onValid;

    /**
     * Returns the valid field after calling onValid or onInvalid with the stored message.
     */
    public final boolean validate() {
        Iterable<Rule> iterable = this.rules;
        Iterator<Rule> it = iterable.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            Rule rule = it.next();
            // stops at the first rule the text does not satisfy
            if (!rule.isValid(this.text)) {
                String message = rule.getErrorMessage();
                if (message != null) {
                    this.valid = false;
                    this.errorMessage = message;
                    break;
                }
                // A failing rule with a null message throws a NullPointerException from this
                // check.
                Intrinsics.checkNotNullParameter(null, "message");
                throw null;
            }
        }

        // This method only ever sets valid to false. A field that failed once therefore stays
        // invalid, keeping its old message, on later calls.
        if (valid) {
            Function0<Unit> validCallback = this.onValid;
            if (validCallback != null) {
                Unit result = validCallback.invoke();
            }
        } else {
            Function1<? super String, Unit> invalidCallback = this.onInvalid;
            if (invalidCallback != null) {
                Unit result = invalidCallback.invoke(errorMessage);
            }
        }

        return valid;
    }

    /**
     * Starts valid with an empty message and no rules; null text throws from the check below.
     */
    public FormField(String text) {
        if (text != null) {
            this.text = text;
            this.valid = true;
            this.errorMessage = "";
            this.rules = new ArrayList<>();
            return;
        }
        Intrinsics.checkNotNullParameter(null, "text");
        throw null;
    }
}

/*
 * Rule that fails only on the empty string, with a fixed message. Null text throws from
 * checkNotNullParameter rather than returning false.
 */
package forms.validation.rules;

import kotlin.jvm.internal.Intrinsics;

public final class NonEmptyRule implements Rule {
    @Override
    public String getErrorMessage() {
        return "Can't be empty!";
    }

    @Override
    public boolean isValid(String text) {
        if (text != null) {
            return !(text.length() == 0);
        }
        Intrinsics.checkNotNullParameter(null, "text");
        throw null;
    }
}
